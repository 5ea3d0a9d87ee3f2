package model;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the app manager list: its title, the apps in it, their count and the group type
 * (0 user apps, 1 system apps).
 */
public class AppGroupItem {
    private List<ApplicationInfo> apps = new ArrayList<>();
    private String name;
    private int count;
    private int type;

    public List<ApplicationInfo> getApps() {
        return apps;
    }

    public void setApps(List<ApplicationInfo> apps) {
        this.apps = apps;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
