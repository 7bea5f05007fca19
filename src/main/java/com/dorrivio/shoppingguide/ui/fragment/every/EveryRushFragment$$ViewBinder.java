/*
 * Connects the fragment's banner image and its two header tabs, each a container with an icon and
 * a title, to the fields of EveryRushFragment, and detaches them again. bind looks up each id in
 * source through finder and casts the view to the field's type. unbind sets the same seven fields
 * to null, so afterwards the fragment holds no references to its old views.
 */
package com.dorrivio.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class EveryRushFragment$$ViewBinder<T extends EveryRushFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. The quoted string names the field in the error ButterKnife
        // raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.iv_every_rushing_banner = finder.castView(view, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");

        view = finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'");
        target.linear_rushing_base = finder.castView(view, R.id.linear_rushing_base, "field 'linear_rushing_base'");
        view = finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        target.iv_rushing_icon = finder.castView(view, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        view = finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'");
        target.tv_rushing_title = finder.castView(view, R.id.tv_rushing_title, "field 'tv_rushing_title'");

        view = finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        target.linear_to_rush_base = finder.castView(view, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        view = finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        target.iv_to_rush_icon = finder.castView(view, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        view = finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
        target.tv_to_rush_title = finder.castView(view, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields that bind sets. A field added to bind but left out
        // here would keep its view referenced after unbind.
        target.iv_every_rushing_banner = null;

        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;

        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
