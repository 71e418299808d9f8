package com.zalsabex.three.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainActivity;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.DubSha1Md5;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.StandIn;

/**
 * Base of the job tests. Before each test the shared backend stand-in (standin.StandIn, started
 * once per JVM) goes back to its seed and the app's Hawk hosts point at it; the app itself has
 * already been created by Robolectric (MainApplication.onCreate). launch() then starts
 * MainActivity as Android would. signIn() signs the seeded buyer in through the stored state
 * (before launch), signInThroughUi() through the login screen. waitUntil() idles the main looper
 * (and moves its clock on) until a condition holds; view/viewWithText/type/click/texts work on
 * every window on screen (activity and dialogs, topmost first); currentFragment() is the screen
 * shown, fragment(type) a visible fragment of a type. setPaid(id) marks a payment paid.
 * After each test the app's calls still under way are stopped, so that none reaches the next.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /** The seeded buyer of stubs/server/seed.json (the README names them). */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    protected StandIn server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void pointAppAtStandIn() throws Exception {
        server = StandIn.shared();
        server.reset();
        resetAppSingletons();
        String url = server.url();
        KV.put("base_url", url);
        KV.put("url_name:offer", url);
        KV.put("url_name:user_center", url);
        KV.put("url_name:upload", url);
    }

    @After
    public void closeApp() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
            idle();
        }
        stopAppWork();
        resetAppSingletons();
    }

    /** MainActivity, created, started and resumed; the looper is idled once. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Signs the seeded buyer in through AuthRepository.login and stores the state as the login screen does. */
    protected void signIn() {
        signIn(PHONE);
    }

    /** The same for another seeded user (their password is PASSWORD too). */
    protected void signIn(String phone) {
        AuthRepository auth = Injection.instance().getAuthRepository();
        LiveData<Resource<Login>> login = auth.login(phone, "", DubSha1Md5.MD5Twice(PASSWORD), 2);
        AtomicReference<Resource<Login>> last = new AtomicReference<>();
        login.observeForever(last::set);
        waitUntil("the login answer", () -> last.get() != null && last.get().status != Status.LOADING);
        if (last.get().status != Status.SUCCESS) {
            throw new AssertionError("login failed: " + last.get().message);
        }
        Login data = last.get().data;
        waitUntil("the stored session", () -> phone.equals(auth.getLoginPhoneNumber()));
        KV.put("user", new Gson().toJson(data.user));
        KV.put("enterprise_id", String.valueOf(data.user.enterpriseId));
        KV.put("supplier_id", data.getCurrentSupplier().getCurrentSupplier().getEnterpriseId());
        KV.put(Constant.IS_FIRST, false);
        KV.put("LOGIN_STATE", true);
    }

    /** Launches if needed, accepts the privacy terms, signs in with the password and waits for the tabs. */
    protected void signInThroughUi() {
        if (activity == null) {
            launch();
        }
        waitUntil("the login screen", () -> viewWithTextOrNull("同意") != null);
        click(viewWithText("同意"));
        type(R.id.phone_number_input, PHONE);
        click(R.id.tv_pwd_login);
        type(R.id.pwd_input, PASSWORD);
        if (!((CheckBox) view(R.id.agreement_cb)).isChecked()) {
            click(R.id.agreement_cb);
        }
        click(R.id.login_button);
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
    }

    /**
     * Marks a payment (an order id, a recharge or repayment number...) paid: only the tests do,
     * the stand-in answers unpaid till then and only reads its paid ids.
     */
    protected void setPaid(String id) {
        synchronized (server) {
            server.paid().add(id);
        }
    }

    // ---- waiting ----

    /** Runs what is due on the main looper. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, moving its clock 100 ms on each round, until cond holds (15 s at most). */
    protected void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on screen: " + texts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- what is on screen ----

    /** The root views of the windows on screen (activity, dialogs...), bottom first. */
    protected List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                out.add(root);
            }
        }
        // as the window manager stacks them: by type (the activity's own window lowest), then in the order shown
        out.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return out;
    }

    /** The shown view with this id in the topmost window that has one. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id)
                + "; on screen: " + texts());
    }

    /** The shown TextView whose text is this (else: contains it), topmost window first. */
    protected TextView viewWithText(String text) {
        TextView v = viewWithTextOrNull(text);
        if (v == null) {
            throw new AssertionError("no shown text \"" + text + "\"; on screen: " + texts());
        }
        return v;
    }

    protected TextView viewWithTextOrNull(String text) {
        List<TextView> all = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), all);
        }
        for (TextView v : all) {
            if (text.equals(String.valueOf(v.getText()))) {
                return v;
            }
        }
        for (TextView v : all) {
            if (String.valueOf(v.getText()).contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The texts on screen, bottom window first ("[hint]" for an empty field). */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(texts(root));
        }
        return out;
    }

    protected List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) {
            String t = String.valueOf(v.getText()).trim();
            if (t.isEmpty() && v instanceof EditText && v.getHint() != null) {
                t = "[" + v.getHint() + "]";
            }
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        return out;
    }

    private static void collect(View v, List<TextView> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            into.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), into);
            }
        }
    }

    /** The screen shown: the deepest visible fragment that is not shown as a dialog. */
    protected Fragment currentFragment() {
        return top(activity.getSupportFragmentManager());
    }

    private static Fragment top(FragmentManager fm) {
        Fragment found = null;
        for (Fragment f : fm.getFragments()) {
            if (f.isVisible() && !(f instanceof DialogFragment && ((DialogFragment) f).getShowsDialog())) {
                found = f;
            }
        }
        if (found == null) {
            return null;
        }
        Fragment child = top(found.getChildFragmentManager());
        return child != null ? child : found;
    }

    /** A visible fragment of this type (or one shown as a dialog), or null. */
    protected <T extends Fragment> T fragment(Class<T> type) {
        return activity == null ? null : find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            boolean dialogShown = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing();
            if ((f.isVisible() || dialogShown) && type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The loading dialog (the latest dialog shown) is down: the answer it waited for has come. */
    protected boolean loadingDown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null || !latest.isShowing();
    }

    // ---- acting ----

    /** Taps the nearest view that handles clicks, from the shown text up to its row. */
    protected void tap(String text) {
        waitForRow(text);
        tapFrom(viewWithText(text));
    }

    /** Clicks the nearest view that handles the tap (handlesTap), from v up. */
    protected void tapFrom(View v) {
        View shown = v;
        while (v != null && !handlesTap(v)) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) {
            throw new AssertionError("nothing handles a tap on " + shown + "; on screen: " + texts());
        }
        click(v);
    }

    /** The view takes a tap: a click listener, or clickable. An area may narrow this. */
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners() || v.isClickable();
    }

    /**
     * Where the text sits in a list row that a new answer has left unbound (its list lays the rows
     * out again at the next frame), waits for that layout: till then the row has no item and the
     * list's adapter ignores a tap on it.
     */
    protected void waitForRow(String text) {
        if (!rowBound(text)) {
            waitUntil("the row of \"" + text + "\"", () -> rowBound(text));
        }
    }

    private boolean rowBound(String text) {
        for (View v = viewWithTextOrNull(text); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                return ((RecyclerView) v.getParent()).getChildAdapterPosition(v) != RecyclerView.NO_POSITION;
            }
        }
        return true;
    }

    protected boolean shows(String text) {
        return viewWithTextOrNull(text) != null;
    }

    /** Clicks the view as a user would (it must be shown and enabled), then idles. */
    protected void click(View v) {
        shadowOf(v).checkedPerformClick();
        idle();
    }

    protected void click(int id) {
        click(view(id));
    }

    protected void click(String text) {
        click(viewWithText(text));
    }

    /** Types the text into the field (its watchers run), then idles. */
    protected void type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Turns the date picker's year, month and day wheels to the day as a user would (each turn refills the next), and confirms. */
    protected void pickDate(LocalDate day) {
        waitUntil("the date picker", () -> fragment(DatetimeFragment.class) != null);
        ViewGroup wheels = view(R.id.timepicker);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < values.length; i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            int from = wheel.getCurrentItem();
            int to = values[i] - (Integer) wheel.getAdapter().getItem(0);
            wheel.setCurrentItem(to);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, to);
        }
        click(R.id.tv_finish);
        waitUntil("the date picked", () -> fragment(DatetimeFragment.class) == null);
    }

    // ---- showing ----

    /** Draws every window on screen (dialogs over a dim, as Android does) into target/name.png. */
    protected File screenshot(String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            // Robolectric lays no window out on the screen, so place it by its gravity
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity,
                    root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Prints the texts of each window on screen and writes the screenshot; returns its file. */
    protected File show(String name) throws Exception {
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            System.out.println((i == 0 ? "screen" : "over it") + ": " + String.join(" | ", texts(roots.get(i))));
        }
        File png = screenshot(name);
        System.out.println("screenshot: " + png.getPath());
        return png;
    }

    /**
     * Stops the work the finished test's app still has under way: Injection's executors and the
     * OkHttp calls of Injection's and AppFuncRequestManager's clients. A call of it answered after
     * the next test's reset comes back 1003, and its DealResponseManager would then clear the next
     * test's token (through the shared Injection) and post TO_LOGIN to its MainActivity.
     */
    private static void stopAppWork() throws Exception {
        List<ExecutorService> pools = new ArrayList<>();
        AppExecutors executors = (AppExecutors) field(Injection.instance(), "appExecutors");
        if (executors != null) {
            for (Executor e : new Executor[]{executors.diskIO(), executors.networkIO()}) {
                if (e instanceof ExecutorService) {
                    pools.add((ExecutorService) e);
                }
            }
        }
        List<Object> retrofits = new ArrayList<>();
        retrofits.add(field(Injection.instance(), "retrofit"));
        Object funcRequests = staticField("com.zalsabex.three.aop.AppFuncRequestManager", "mInstance");
        if (funcRequests != null) {
            retrofits.add(field(funcRequests, "retrofit"));
        }
        for (Object r : retrofits) {
            if (r instanceof Retrofit && ((Retrofit) r).callFactory() instanceof OkHttpClient) {
                Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) r).callFactory()).dispatcher();
                dispatcher.cancelAll();
                pools.add(dispatcher.executorService());
            }
        }
        for (ExecutorService pool : pools) {
            pool.shutdownNow();
        }
        for (ExecutorService pool : pools) {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A static field of an app class, or null when the class is left out of the build. */
    private static Object staticField(String className, String name) throws Exception {
        try {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void clearStatic(String className, String name, Object value) throws Exception {
        try {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ClassNotFoundException ignored) {
            // left out of the build
        }
    }

    /**
     * Clears the app's own singletons (Injection, AppFuncRequestManager, AppFuncAspectManager, which
     * keeps the first repository it got) and static flags that a test may leave set:
     * ChangeSupplierFragment.refresh (set by a binding that returns to EmptySupplierFragment) and
     * ButterKnife's click debounce, which stays off for good when a test clicks a bound view and
     * ends without idling the main looper (its re-enabling post is then dropped).
     */
    private static void resetAppSingletons() throws Exception {
        Injection injection = Injection.instance();
        for (Field f : Injection.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            Object value = f.get(injection);
            if (value instanceof RoomDatabase) {
                ((RoomDatabase) value).close();
            }
            f.set(injection, null);
        }
        clearStatic("com.zalsabex.three.aop.AppFuncRequestManager", "mInstance", null);
        clearStatic("com.zalsabex.three.aop.AppFuncAspectManager", "mInstance", null);
        clearStatic("com.zalsabex.three.mine.changesupplier.ChangeSupplierFragment", "refresh", false);
        clearStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }
}
