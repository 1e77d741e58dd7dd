/*
 * Fetches an image from the first URL on a background thread, then hands the decoded bitmap to the
 * ImageView on the main thread.
 */
package flk.freecalls.talkatone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an ad's icon off the main thread and sets it into the given ImageView.
 */
public class parseAppIcon extends AsyncTask<String, Void, Bitmap> {
    private final ImageView icon;
    public parseAppIcon(ImageView icon) {
        this.icon = icon;
    }
    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A read failure yields null, as decodeStream does for undecodable data, and
            // setImageBitmap(null) then leaves the view with no bitmap.
            return null;
        }
    }
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }
}
