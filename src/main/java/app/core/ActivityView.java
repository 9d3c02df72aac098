/*
 * View contract for ActivityPresenter: it supplies a Context and accepts a list of SettingItem
 * rows and a title to show.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public interface ActivityView extends BaseView<ActivityPresenter> {

    Context getContext();

    void setItems(ArrayList<SettingItem> items);

    void setTitle(String title);
}
