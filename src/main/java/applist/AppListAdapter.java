/*
 * Adapts a list of AppGroupItem groups, each holding ApplicationInfo children, to an expandable
 * list. Group rows show a name and a count, and child rows show icon, label and package name.
 * Clicks are forwarded to an OnItemActionListener rather than handled here. updateData swaps the
 * whole list and redraws.
 */
package applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.wellevio.com.wxapk.R;
import model.AppGroupItem;

/**
 * Groups of installed apps for the app manager's expandable list. A tap on an app asks the
 * listener for the action menu; its uninstall button asks for the uninstall. Both pass the list
 * shown now and the package Uri of the app.
 */
public class AppListAdapter extends BaseExpandableListAdapter {

    /**
     * The host screen implements this. Both calls carry the positions captured when the row was
     * bound and a "package:" Uri built from the child's package name.
     */
    public interface OnItemActionListener {
        void onShowActions(Context context, List<AppGroupItem> list, int groupPosition, int childPosition, Uri uri);

        void onUninstall(int groupPosition, int childPosition, Uri uri);
    }

    private final Context context;
    private final PackageManager packageManager;
    private final OnItemActionListener listener;
    /**
     * updateData replaces this list whole. Every count and lookup below reads it directly, so
     * positions only hold against the list held now.
     */
    private List<AppGroupItem> list;

    public AppListAdapter(Context context, List<AppGroupItem> list, OnItemActionListener listener) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.list = list;
        this.listener = listener;
    }

    public void updateData(List<AppGroupItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getApps().size();
    }

    @Override
    public AppGroupItem getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public ApplicationInfo getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getApps().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group has id 0. Because
        // hasStableIds() returns false, the list does not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Otherwise the row is inflated without
        // attaching, so the parent supplies its layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app_group, parent, false);
        AppGroupItem group = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.app_group_name)).setText(group.getName());
        ((TextView) view.findViewById(R.id.app_group_count)).setText(String.valueOf(group.getCount()));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app_child, parent, false);
        ApplicationInfo app = getChild(groupPosition, childPosition);
        // For the package com.example.app this gives the Uri package:com.example.app.
        final Uri uri = Uri.fromParts("package", app.packageName, null);
        ((ImageView) view.findViewById(R.id.app_child_icon)).setImageDrawable(app.loadIcon(packageManager));
        ((TextView) view.findViewById(R.id.app_child_label)).setText(app.loadLabel(packageManager));
        ((TextView) view.findViewById(R.id.app_child_package)).setText(app.packageName);
        // Listeners are set again on every bind, so a recycled row never keeps the positions of
        // the app it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here list is the adapter's field, read at click time, so after updateData the
                // listener receives the newer list.
                listener.onShowActions(context, list, groupPosition, childPosition, uri);
            }
        });
        view.findViewById(R.id.app_child_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uninstall call gets only the positions and the Uri, with no context or list.
                listener.onUninstall(groupPosition, childPosition, uri);
            }
        });
        return view;
    }
}
