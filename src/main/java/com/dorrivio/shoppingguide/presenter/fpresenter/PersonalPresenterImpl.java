/*
 * Drives the personal page. It shows the size of the app cache and can clear it, and it shows the
 * installed version name and asks the server for the newest version. It downloads a newer package
 * into app storage with progress text, shows a share popup, and opens server-supplied pages by
 * code. Network calls run on the io scheduler, and their results come back on the main thread,
 * where they write straight into views obtained from InfoPanelView. newVersion is the state shared
 * between calls: requestVersion sets it, and downloadUpdate does nothing until a check has found a
 * version newer than the installed one.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.SharePopAdapter;
import com.dorrivio.shoppingguide.model.AppVersionBean;
import com.dorrivio.shoppingguide.model.PopShareBean;
import com.dorrivio.shoppingguide.model.response.ResponseAppVersion;
import com.dorrivio.shoppingguide.model.response.ResponsePageUrl;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.InfoPanelView;
import com.dorrivio.shoppingguide.util.link.UrlOpener;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonalPresenterImpl implements PersonalPresenter {

    private static final String BASE_URL = "http://api.service.example/";

    private InfoPanelView view;
    /**
     * activity starts other activities, inflates the popup layout and gives the window the popup
     * is anchored to.
     */
    private Activity activity;
    /**
     * The application context, used for strings, toasts, the cache and files directories and the
     * package manager.
     */
    private Context context;
    // 检查更新得到的新版本（没有新版本时为 null）
    private AppVersionBean newVersion;
    /**
     * Created at the end of share(); the click listeners read this field when a click arrives, by
     * which time it has been assigned.
     */
    private PopupWindow sharePop;

    /**
     * getHostActivity() must return a non-null activity here, because the application context is
     * taken from it at once.
     */
    public PersonalPresenterImpl(InfoPanelView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
    }

    /**
     * Runs the version check with manual set to false, so only the version notice text changes and
     * no panel or toast appears.
     */
    @Override
    public void loadData() {
        showCacheSize();
        view.getCurrentVersionNameView().setText("v" + getVersionName());
        requestVersion(false);
    }

    @Override
    public void onResume() {
        showCacheSize();
    }

    /**
     * Deletes everything inside the cache directory but keeps the directory itself, then measures
     * again so the label shows what is left.
     */
    @Override
    public void clearCache() {
        deleteContents(context.getCacheDir());
        showCacheSize();
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(sizeOf(context.getCacheDir())));
    }

    /**
     * Sums lengths recursively. listFiles() returns null for a plain file, so that branch returns
     * the file's own length, while a directory adds up its children, and an empty directory gives
     * 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes depth first, so each child directory is emptied before child.delete() is called on
     * it; the directory passed in is never deleted itself.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Picks the unit by thresholds of 1024: 1023 gives "1023B", 1536 gives "1.50KB" and 3145728
     * gives "3.00MB". Locale.US keeps the decimal separator a dot in any device language.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    @Override
    public void share() {
        final List<PopShareBean> items = new ArrayList<>();
        items.add(new PopShareBean(context.getString(R.string.share_wechat), R.drawable.icon_share_wechat, "com.tencent.mm"));
        items.add(new PopShareBean(context.getString(R.string.share_qq), R.drawable.icon_share_qq, "com.tencent.mobileqq"));
        items.add(new PopShareBean(context.getString(R.string.share_weibo), R.drawable.icon_share_weibo, "com.sina.weibo"));
        items.add(new PopShareBean(context.getString(R.string.share_more), R.drawable.icon_share_more, null));
        View content = activity.getLayoutInflater().inflate(R.layout.layout_pop_share, null);
        GridView grid = (GridView) content.findViewById(R.id.grid_share_pop);
        grid.setAdapter(new SharePopAdapter(activity, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                sharePop.dismiss();
                shareTo(items.get(position));
            }
        });
        content.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
        // The true flag makes the popup focusable so it receives key events; it spans the full
        // width and is anchored to the bottom of the activity's decor view.
        sharePop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the share text as a plain-text ACTION_SEND. A package name pins the intent to that one
     * app, and if that app is not installed the ActivityNotFoundException becomes a toast. A null
     * package wraps the intent in a chooser with its own title.
     */
    private void shareTo(PopShareBean target) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.personal_share_text));
        if (target.getPackageName() != null) {
            intent.setPackage(target.getPackageName());
        } else {
            intent = Intent.createChooser(intent, context.getString(R.string.personal_share_to));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.personal_share_none, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkUpdate() {
        requestVersion(true);
    }

    /**
     * Returns the installed versionName, or an empty string if the package manager cannot find
     * this package.
     */
    private String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较版本名（如 1.10.0 与 1.2.0）：逐段按数字比较，缺的段为 0
     *
     * @return 正数: a 较新; 0: 相同; 负数: b 较新
     */
    public static int compareVersion(String a, String b) {
        // Example: "1.10.0" against "1.2.0" gives 1-1=0, then 10-2=8, so 8 is returned. "1.2"
        // against "1.2.0" runs three rounds and returns 0. The result is the first non-zero
        // difference itself, not only its sign.
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int diff = versionPart(partsA, i) - versionPart(partsB, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Strips every non-digit before parsing, so "3-beta" reads as 3 and a part with no digits
     * reads as 0.
     */
    private static int versionPart(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 向服务器要最新版本；manual 为用户点击检查更新，此时显示新版本的版本名和更新说明
     */
    private void requestVersion(final boolean manual) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", "app/version");
        ApiClient.create(BASE_URL).getAppVersion(ApiRequestUtil.buildRequest(params, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseAppVersion>() {
            @Override
            public void call(ResponseAppVersion response) {
                // Any non-zero status returns before the assignment below, so newVersion keeps its
                // previous value.
                if (response.getStatus() != 0) {
                    view.getVersionNoticeView().setText(R.string.personal_version_error);
                    return;
                }
                AppVersionBean newest = response.getData();
                // newVersion is kept only when the server's name compares strictly greater than
                // the installed one; an equal or older server version clears it, which also makes
                // downloadUpdate do nothing.
                newVersion = compareVersion(newest.getVersion_name(), getVersionName()) > 0 ? newest : null;
                view.getVersionNoticeView().setText(newVersion != null ? R.string.personal_version_found : R.string.personal_version_latest);
                // A silent check only updates the notice text; a manual one either fills in and
                // shows the new-version panel, or hides it and toasts that the app is current.
                if (manual && newVersion != null) {
                    view.getNewVersionNameView().setText("v" + newVersion.getVersion_name());
                    view.getNewVersionNotesView().setText(newVersion.getNotes());
                    view.getNewVersionPanel().setVisibility(View.VISIBLE);
                } else if (manual) {
                    view.getNewVersionPanel().setVisibility(View.GONE);
                    Toast.makeText(context, R.string.personal_version_latest, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parse error also leaves newVersion unchanged and shows the error
                // notice.
                LogUtil.logError("PersonalPresenterImpl_requestVersion--->" + throwable);
                view.getVersionNoticeView().setText(R.string.personal_version_error);
            }
        });
    }

    @Override
    public void downloadUpdate() {
        // Nothing to download until requestVersion has stored a newer version.
        if (newVersion == null) {
            return;
        }
        // The file is in the app's private files directory and is named after the version, so a
        // second download of the same version truncates and rewrites it.
        final File file = new File(context.getFilesDir(), "shoppingguide-" + newVersion.getVersion_name() + ".apk");
        view.getDownloadStatusPanel().setVisibility(View.VISIBLE);
        // The label starts at 0% because writeFile reports a percentage only once it has risen
        // above 0.
        view.getDownloadStatusView().setText(context.getString(R.string.personal_download_progress, 0));
        // The request and the writing both run on the io thread. concatMap turns the response body
        // into a stream of percentages, and onBackpressureLatest drops values the main thread has
        // not yet taken, so the label jumps to the newest one.
        ApiClient.create(BASE_URL).downloadFile(newVersion.getPackage_url()).subscribeOn(Schedulers.io()).concatMap(new Func1<ResponseBody, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final ResponseBody body) {
                return Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        try {
                            writeFile(body, file, subscriber);
                            // onCompleted is sent only after writeFile returns, when both streams
                            // are already closed, so the done message follows a finished file.
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        }).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer percent) {
                view.getDownloadStatusView().setText(context.getString(R.string.personal_download_progress, percent));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.logError("PersonalPresenterImpl_downloadUpdate--->" + throwable);
                // The partly written file is removed on any failure, whether of the request or of
                // the write.
                file.delete();
                view.getDownloadStatusView().setText(R.string.personal_download_error);
            }
        }, new Action0() {
            @Override
            public void call() {
                view.getDownloadStatusView().setText(context.getString(R.string.personal_download_done, file.getName()));
            }
        });
    }

    /**
     * 把安装包写入文件，每多写完百分之一报告一次进度（界面只取最新的进度）
     */
    private static void writeFile(ResponseBody body, File file, Subscriber<? super Integer> subscriber) throws IOException {
        // Example with a total of 1,000,000 bytes and 8192-byte reads: after one read
        // 8192*100/1000000 is 0, so nothing is sent; after the second read 16384 gives 1, which is
        // sent once. A read that passes several percents sends only the new value. If the length
        // is unknown (-1) or zero, no percentage is ever sent.
        long total = body.contentLength();
        long written = 0;
        int reported = 0;
        byte[] buffer = new byte[8192];
        // try-with-resources closes both streams even when a read or write throws; the IOException
        // then propagates to the caller, which passes it to onError.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                // written * 100 is computed in long, so large files cannot overflow before the
                // division.
                int percent = total > 0 ? (int) (written * 100 / total) : 0;
                if (percent > reported) {
                    reported = percent;
                    subscriber.onNext(percent);
                }
            }
        }
    }

    /**
     * Records the click as a statistics event with the code as its label, then opens the page for
     * the same code.
     */
    @Override
    public void trackClick(int code) {
        StatTracker.onEvent(context, "personal_click", String.valueOf(code));
        openPage(code);
    }

    /**
     * Asks the server for the URL belonging to code and opens it with UrlOpener. A non-zero status
     * does nothing visible, while a request error shows a generic error toast.
     */
    @Override
    public void openPage(final int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", "app/page_url");
        params.put("code", code);
        ApiClient.create(BASE_URL).getPageUrl(ApiRequestUtil.buildRequest(params, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponsePageUrl>() {
            @Override
            public void call(ResponsePageUrl response) {
                if (response.getStatus() == 0) {
                    UrlOpener.open(activity, response.getData(), code);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.logError("PersonalPresenterImpl_openPage--->" + throwable);
                Toast.makeText(context, R.string.error_reminder, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
