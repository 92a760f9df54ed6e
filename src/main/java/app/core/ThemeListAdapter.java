package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import candybar.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {

    public final List<ThemeOption> items;
    public final List<ViewHolder> holders;
    public final Context context;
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
        return position;
    }

    public final void onItemClicked(ViewHolder viewHolder, int i, View view) {
        for (ViewHolder holder : holders) {
            if (holder != viewHolder) {
                holder.radio.setChecked(false);
            }
        }
        viewHolder.radio.setChecked(true);
        androidx.fragment.app.FragmentManager supportFragmentManager = ((HostActivity) context).getHostFragmentManager();
        if (supportFragmentManager != null) {
            Fragment fragment = supportFragmentManager.findFragmentByTag("candybar.dialog.theme");
            if ((fragment != null) && (fragment instanceof ThemeDialog)) {
                ((ThemeDialog) fragment).onThemeSelected(items.get(i));
            }
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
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
        final int i = position;
        final ViewHolder viewHolder = holder;
        ViewHolder.getContainer(holder).setOnClickListener(view1 -> onItemClicked(viewHolder, i, view1));
        return view;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return items.size();
    }

    public static class ViewHolder {
        public final RadioButton radio;
        public final TextView name;
        public final LinearLayout container;

        public ViewHolder(View view) {
            radio = (RadioButton) view.findViewById(R.id.radio);
            name = (TextView) view.findViewById(R.id.name);
            container = (LinearLayout) view.findViewById(R.id.container);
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
