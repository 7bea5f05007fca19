/*
 * Drives XbtjListActivity's recommendation list under Robolectric against a GuideApiServer.
 * openList stores the first row in a field that the helpers read, so each test calls it first. The
 * like icon's state is read from its drawable: a GifDrawable means the animation, otherwise the
 * colour of one pixel of the Glide bitmap. Like counts are checked on screen, in LikeImpl's local
 * record, and on the server through a direct blocking ApiClient call. The last two tests feed
 * touch events to the picture strip and measure it after rebinds.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.persistence.LikeImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The editor's recommendations against the stand-in server: a tap on the like icon of an unliked item plays
 * the like animation (zan_gif, decoded by Glide), then asks home/setlike; a liked item's tap unlikes it.
 * The icons are told apart by their placeholders' colours: zan_default grey, zan_selected red.
 */
@RunWith(RobolectricTestRunner.class)
public class XbtjListActivityTest {

    /**
     * icon() returns GIF while a GifDrawable is shown; the other two are the pixel colours of the
     * two placeholder icons.
     */
    private static final int GIF = -1;
    private static final int UNLIKED = 0xFF999999;
    private static final int LIKED = 0xFFFF4A4A;

    private GuideApiServer server;
    /**
     * The first row of the list; set by openList and read by the other helpers.
     */
    private View item;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    /** The first recommendation (rid 501, 12 likes, not liked) of the list the activity shows. */
    private void openList() {
        XbtjListActivity activity = Robolectric.buildActivity(XbtjListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_xbtj);
        // The list shows three rows once the answer is bound.
        assertTrue(AppRun.runUntil(() -> list.getChildCount() == 3));
        item = list.getChildAt(0);
        // The row's visible texts in view order, joined by List.toString; the last two are the
        // like label and the count of 12.
        assertEquals("[小编阿花, 2026-12-08 10:00, 显瘦又保暖，领券更划算, 雪纺连衣裙, 原价¥43.8, 券¥5, 已售577, 查看详情, 点赞, 12]",
                AppRun.visibleTexts(item).toString());
        // The placeholder image loads after the row is bound, hence the wait.
        assertTrue(AppRun.runUntil(() -> icon() == UNLIKED));
    }

    private String likes() {
        return ((TextView) item.findViewById(R.id.item_xbtj_tv_praise_num)).getText().toString();
    }

    private int icon() {
        Drawable drawable = ((ImageView) item.findViewById(R.id.item_xbtj_img_praise)).getDrawable();
        // Gives 0 while no drawable is set, GIF for the animation, and otherwise the pixel at
        // (12,12) of the current bitmap; any other drawable type would fail the cast.
        return drawable == null ? 0 : drawable instanceof GifDrawable ? GIF
                : ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap().getPixel(12, 12);
    }

    private void tapLike() {
        item.findViewById(R.id.item_xbtj_img_praise).performClick();
    }

    private int serverLikes() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", "home/xbtj");
        // Asks home/xbtj through the same request builder the app uses, blocks for the single
        // answer, and reads the first recommendation's like count.
        return (int) ApiClient.create("http://guide-api.example/").getXbtjList(ApiRequestUtil.buildRequest(params, null))
                .toBlocking().single().getData().get(0).getLike_num();
    }

    @Test
    public void aLikeCountsOneMoreAndIsSavedAndAnUnlikeOneLess() {
        openList();
        tapLike();
        assertTrue(AppRun.runUntil(() -> likes().equals("13") && icon() == LIKED));
        // The like is stored locally under the rid "501" with is_like set to 1.
        assertEquals(1, new LikeImpl().getLike("501").getIs_like());
        assertEquals(13, serverLikes());

        tapLike();
        assertTrue(AppRun.runUntil(() -> likes().equals("12") && icon() == UNLIKED));
        assertEquals(0, new LikeImpl().getLike("501").getIs_like());
        assertEquals(12, serverLikes());
    }

    @Test
    public void aRefusedLikeLeavesTheCountAndTheIcon() {
        openList();
        // liked elsewhere meanwhile: the server refuses the app's like
        Map<String, Object> params = new HashMap<>();
        params.put("r", "home/setlike");
        params.put("id", "501");
        params.put("type", "1");
        // Blocks until the server has answered, so the like is recorded there before the app's
        // tap.
        ApiClient.create("http://guide-api.example/").setLike(ApiRequestUtil.buildRequest(params, null)).toBlocking().single();

        tapLike();
        // the animation shows, then the request is refused and the unliked icon comes back
        assertTrue(AppRun.runUntil(() -> icon() == GIF));
        assertTrue(AppRun.runUntil(() -> icon() == UNLIKED));
        AppRun.settle();
        // The app's count stays at 12 and no local record is made, while the server keeps the 13
        // from the direct call.
        assertEquals("12", likes());
        assertEquals(UNLIKED, icon());
        assertNull(new LikeImpl().getLike("501"));
        assertEquals(13, serverLikes());
    }

    private boolean touch(View view, int action, float x) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are both now; y is fixed at 40 and only x varies.
        return view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 40, 0));
    }

    private boolean itemClicked() {
        // The row click is detected through the log line tagged "ShoppingGuide" that names
        // position 0.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ShoppingGuide")) {
            if (log.msg.equals("XbtjListActivity_onItemClick--position-->0")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSwipeOverThePicturesIsLeftToTheListAndOnlyATapOpensTheItem() {
        openList();
        View pics = item.findViewById(R.id.item_xbtj_recycler_goods_pic);
        // Clears the logs so that a click logged earlier cannot satisfy itemClicked.
        ShadowLog.clear();
        touch(pics, MotionEvent.ACTION_DOWN, 200);
        assertFalse(touch(pics, MotionEvent.ACTION_MOVE, 120)); // the move is the list's to scroll
        touch(pics, MotionEvent.ACTION_MOVE, 20);
        // The finger ends 180 px from where it started, so the release is not a tap.
        touch(pics, MotionEvent.ACTION_UP, 20);
        assertFalse(itemClicked());

        // Down and up at the same x form a tap, which must open row 0.
        touch(pics, MotionEvent.ACTION_DOWN, 40);
        touch(pics, MotionEvent.ACTION_UP, 40);
        assertTrue(itemClicked());
    }

    @Test
    public void aRebindKeepsOneSpaceAfterEachPicture() {
        openList();
        RecyclerView pics = (RecyclerView) item.findViewById(R.id.item_xbtj_recycler_goods_pic);
        // An UNSPECIFIED spec lets the strip take its full natural width.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pics.measure(unspecified, unspecified);
        int width = pics.getMeasuredWidth();
        float density = item.getResources().getDisplayMetrics().density;
        // The 90 dp picture plus the 5 dp space, each converted as the layout does: at density 1.5
        // that gives (int)135 + (int)(7.5+0.5) = 135 + 8 = 143.
        assertEquals((int) (90 * density) + (int) (5 * density + 0.5f), width); // the picture and its space

        // the list binds its holders again, as when it is scrolled or changed
        ((RecyclerView) item.getParent()).getAdapter().notifyDataSetChanged();
        ((RecyclerView) item.getParent()).getAdapter().notifyDataSetChanged();
        pics.measure(unspecified, unspecified);
        // After two rebinds the width is unchanged, so the space after each picture is not added
        // again.
        assertEquals(width, pics.getMeasuredWidth());
    }
}
