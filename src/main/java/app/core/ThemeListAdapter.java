/*
 * List adapter that shows theme options as radio-button rows. Every inflated row's holder is
 * remembered, so a click can uncheck all other rows before checking its own. The chosen option is
 * then passed to the ThemeDialog found by tag through the host activity's fragment manager. Rows
 * are rebound from items and the fixed selectedIndex.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import candybar.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {

    public final List<ThemeOption> items;
    /**
     * Holds every holder ever inflated and grows only when a new view is inflated, so a click can
     * reach the radios in all rows.
     */
    public final List<ViewHolder> holders;
    public final Context context;
    /**
     * Fixed at construction, so a row is rebound as checked from this index, not from the last
     * click.
     */
    public final int selectedIndex;

    public ThemeListAdapter(Context context, List<ThemeOption> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        holders = new ArrayList<>();
    }

    @Override
    public ThemeOption getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return position;
    }

    public final void onItemClicked(ViewHolder viewHolder, int position, View view) {
        for (ViewHolder holder : holders) {
            if (holder != viewHolder) {
                holder.radio.setChecked(false);
            }
        }
        viewHolder.radio.setChecked(true);
        // The context must be a HostActivity, or this cast throws.
        FragmentManager supportFragmentManager = ((HostActivity) context).getHostFragmentManager();
        // If there is no manager or no ThemeDialog under its tag, only the radio states change.
        if (supportFragmentManager != null) {
            Fragment fragment = supportFragmentManager.findFragmentByTag(ThemeDialog.TAG);
            if (fragment instanceof ThemeDialog) {
                ((ThemeDialog) fragment).onThemeSelected(items.get(position));
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled views keep their holder in the tag, so only new inflations create and record a
        // holder.
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_inapp_dialog_item_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ViewHolder.getRadio(holder).setChecked(selectedIndex == position);
        ViewHolder.getName(holder).setText(items.get(position).getName(context));
        // The click listener is set again on every bind so it captures this row's current position
        // rather than a stale one from recycling.
        ViewHolder.getContainer(holder).setOnClickListener(view1 -> onItemClicked(holder, position, view1));
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class ViewHolder {
        public final RadioButton radio;
        public final TextView name;
        public final LinearLayout container;

        public ViewHolder(View view) {
            radio = view.findViewById(R.id.radio);
            name = view.findViewById(R.id.name);
            container = view.findViewById(R.id.container);
        }

        public static LinearLayout getContainer(ViewHolder holder) {
            return holder.container;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static RadioButton getRadio(ViewHolder holder) {
            return holder.radio;
        }
    }
}
