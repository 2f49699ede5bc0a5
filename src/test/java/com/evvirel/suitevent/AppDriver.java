package com.evvirel.suitevent;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the system would under Robolectric: the stand-in API server with some data,
 * the activities the app starts, the services it starts, its background tasks and main looper.
 */
public class AppDriver {

    public static final File SAMPLE = new File("stubs/server/data/sample.json");

    public final ApiServer server;
    private final List<ActivityController<?>> _controllers = new ArrayList<>();

    static {
        // Android's URL.getContent() gives the stream of an image; the desktop JVM would decode it with AWT.
        try {
            URLConnection.setContentHandlerFactory(mime -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test class in this JVM
        }
    }

    public AppDriver(File data) {
        server = ApiServer.start(data, 0);
        System.setProperty("suitevent.api.url", server.baseUrl());
    }

    /** A copy of the sample data, changed by the edit, in a file of its own. */
    public static File data(Consumer<JsonObject> edit) {
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(data);
            File dir = Files.createTempDirectory("sample").toFile();
            Files.createSymbolicLink(new File(dir, "files").toPath(), new File(SAMPLE.getParentFile(), "files").getAbsoluteFile().toPath());
            File file = new File(dir, "sample.json");
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper and the started services until the condition holds (or the time is up). */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the next activity the app asks the system to start. */
    public Intent nextStartedActivity(long timeoutMs) {
        ShadowApplication shadowApp = shadowOf(app());
        Intent[] next = new Intent[1];
        // The system's permission dialog is no screen of the app: tests read the request from the activity.
        waitFor(() -> {
            do {
                next[0] = shadowApp.getNextStartedActivity();
            } while (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
            return next[0] != null;
        }, timeoutMs);
        return next[0];
    }

    /** Creates, starts and resumes the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            _controllers.add(controller);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Background work the app starts from now on waits until the returned latch is counted down. */
    public static CountDownLatch holdBackgroundWork() {
        CountDownLatch latch = new CountDownLatch(1);
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start());
        return latch;
    }

    /** The controller the driver started the activity with. */
    public ActivityController<?> controller(Activity activity) {
        return _controllers.stream().filter(controller -> controller.get() == activity).findFirst().get();
    }

    /** The user leaves the activity for a moment and comes back to it. */
    public void pauseAndResume(Activity activity) {
        controller(activity).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the next activity the app asks for, or returns null when it asks for none. */
    public Activity startNext(long timeoutMs) {
        Intent intent = nextStartedActivity(timeoutMs);
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    /** From the launcher to the event menu of the sample's open event, as a new user goes. */
    public Activity openEventMenu() {
        Activity activity = launch();
        while (activity != null && !activity.getClass().getSimpleName().equals("EventMenuActivity")) {
            activity = startNext(10000);
        }
        if (activity != null) {
            ViewGroup buttons = activity.findViewById(R.id.layoutRows);
            waitFor(() -> buttons.getChildCount() > 0, 10000);
        }
        return activity;
    }

    /** Clicks the first view showing the text (or its first clickable parent), then runs the app. */
    public void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!(view.getParent() instanceof AdapterView) && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under the view whose text is the given one. */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs every service the app started: IntentServices handle their intent, others get onStartCommand. */
    @SuppressWarnings("unchecked")
    public void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Service service = Robolectric.buildService(cls, intent).create().get();
                if (service instanceof IntentService) {
                    Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    handle.setAccessible(true);
                    handle.invoke(service, intent);
                } else {
                    service.onStartCommand(intent, 0, 1);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
