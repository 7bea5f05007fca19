package com.dorrivio.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 每日半价页: loads the day's half-fare rounds and shows each as a tab over its goods page
 */
public interface HalfFarePresenter {

    void loadData();
}
