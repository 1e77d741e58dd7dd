package flk.freecalls.talkatone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * The grid's adapter: one item per menu entry. Each item's tag is its zero-based position, which
 * menuCLick reads; the item layout calls menuCLick on a click.
 */
public class menuList extends ArrayAdapter<String> {
    public menuList(Context context, String[] entries) {
        super(context, R.layout.menu_item, entries);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = super.getView(position, convertView, parent);
        item.setTag(position);
        return item;
    }
}
