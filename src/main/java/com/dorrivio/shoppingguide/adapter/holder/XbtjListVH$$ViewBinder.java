/*
 * Connects an XbtjListVH's view fields to the views in its row by resource id, through
 * ButterKnife's Finder. bind looks up each id in the source with findRequiredView, which throws
 * with the quoted field description if the id is missing, then casts the view to the field's type
 * with castView. unbind sets the same fields back to null. The two methods must cover the same
 * fields: one added only to bind stays set after unbind, and one added only to unbind is never
 * set.
 */
package com.dorrivio.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

/**
 * The type parameter lets this binder fill an XbtjListVH or any subclass of it.
 */
public class XbtjListVH$$ViewBinder<T extends com.dorrivio.shoppingguide.adapter.holder.XbtjListVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for each lookup; only the cast result is stored on the target.
        View view;
        // source is whatever the Finder searches in, and target only receives the results. Each
        // lookup stands alone, so the order doesn't matter, but the first missing id stops binding
        // with an exception and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
        target.item_xbtj_linear_header_name_time = finder.castView(view, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
        // This field's name differs from its id, so the error message names img_xb_avatar while
        // the lookup uses item_xbtj_circle_image_xb_avatar.
        view = finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        target.img_xb_avatar = finder.castView(view, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        target.item_xbtj_tv_xb_name = finder.castView(view, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        target.item_xbtj_tv_recommend_time = finder.castView(view, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
        target.item_xbtj_linear_title = finder.castView(view, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
        // Each container is bound as its own field as well as the views inside it, so a holder can
        // show or hide a whole section through one reference.
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
        target.item_xbtj_linear_web_base = finder.castView(view, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
        view = finder.findRequiredView(source, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        target.item_xbtj_richtv_content = finder.castView(view, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        view = finder.findRequiredView(source, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        target.item_xbtj_web_main = finder.castView(view, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        view = finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
        target.item_xbtj_img_cover = finder.castView(view, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
        // castView casts to the field's declared type; if the layout holds a different view class
        // under this id, binding fails with this field's description.
        view = finder.findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
        target.item_xbtj_video_player = finder.castView(view, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
        // The goods-picture list is bound here and its wrapper at the end of bind; the two ids are
        // separate and both must exist in the row.
        view = finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
        target.item_xbtj_recycler_goods_pic = finder.castView(view, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
        target.item_xbtj_linear_goods_detail = finder.castView(view, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
        target.item_xbtj_tv_goods_name = finder.castView(view, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
        target.item_xbtj_tv_sales_volume = finder.castView(view, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
        target.item_xbtj_tv_goods_price = finder.castView(view, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
        target.item_xbtj_tv_goods_coupon = finder.castView(view, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
        target.item_xbtj_linear_recommend_detail = finder.castView(view, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
        target.item_xbtj_tv_content = finder.castView(view, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
        // The praise container, icon and count are three separate lookups, so each must be present
        // in the layout.
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
        target.item_xbtj_linear_praise = finder.castView(view, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
        view = finder.findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
        target.item_xbtj_img_praise = finder.castView(view, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
        view = finder.findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
        target.item_xbtj_tv_praise_num = finder.castView(view, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
        view = finder.findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
        target.item_xbtj_linear_recycler_goods_pic_base = finder.castView(view, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
    }

    @Override
    public void unbind(T target) {
        // Only the holder's references are cleared; the views themselves, and anything attached to
        // them, are left as they are.
        target.item_xbtj_linear_header_name_time = null;
        // Cleared under its field name, which differs from its layout id.
        target.img_xb_avatar = null;
        target.item_xbtj_tv_xb_name = null;
        target.item_xbtj_tv_recommend_time = null;
        target.item_xbtj_linear_title = null;
        target.item_xbtj_linear_web_base = null;
        target.item_xbtj_richtv_content = null;
        target.item_xbtj_web_main = null;
        target.item_xbtj_img_cover = null;
        target.item_xbtj_video_player = null;
        target.item_xbtj_recycler_goods_pic = null;
        target.item_xbtj_linear_goods_detail = null;
        target.item_xbtj_tv_goods_name = null;
        target.item_xbtj_tv_sales_volume = null;
        target.item_xbtj_tv_goods_price = null;
        target.item_xbtj_tv_goods_coupon = null;
        target.item_xbtj_linear_recommend_detail = null;
        target.item_xbtj_tv_content = null;
        target.item_xbtj_linear_praise = null;
        target.item_xbtj_img_praise = null;
        target.item_xbtj_tv_praise_num = null;
        // After unbind every field bound above is null, so holder code touching these views
        // afterwards throws a NullPointerException.
        target.item_xbtj_linear_recycler_goods_pic_base = null;
    }
}
