/*
 * Robolectric tests of the main screen's first tab against the stub server. One test checks the
 * run figures and device state the tab shows when the state reply arrives before the statistics
 * reply. The other publishes messages to the local message broker and checks that only code 665
 * makes the tab fetch the state again, and only while the screen lives. setState() changes the
 * server's record under its lock, and the second test puts the record back when done.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.raldemex.watch.activity.MainActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicBoolean;

import watcher.stub.Data;
import watcher.stub.Dates;
import watcher.stub.HomeApi;

import static com.raldemex.watch.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment, the main screen's first tab): the run's figures and the machine's
 * state from the stand-in server, and the state again when the broker asks for it (code 665).
 */
@RunWith(StubRunner.class)
public class HomeTest {
    private static final Data DATA = StubRunner.SERVER.data();

    @Test
    public void homeTabShowsTheRunsFiguresAndState() throws Exception {
        Session.login("admin", true, 2);
        // the statistics reply waits until the state reply is shown
        AtomicBoolean stateShown = new AtomicBoolean();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        Activity main = screen.get();
        // Replies.routing wraps the statistics handler for the length of the block. The handler
        // waits until stateShown is set, which forces the state reply to be applied first.
        Replies.routing(AppSettings.FindGetHomeDataApi, statistics -> req -> {
            while (!stateShown.get()) {
                DATA.wait(50);
            }
            return statistics.handle(req);
        }, () -> {
            screen.setup();
            // A filled home_part6_3 means the state reply is shown. Only then is the statistics
            // reply let through, and home_part6_2 containing "h /" marks that it is shown.
            waitFor(() -> !text(main, R.id.home_part6_3).isEmpty(), 100);
            stateShown.set(true);
            waitFor(() -> text(main, R.id.home_part6_2).contains("h /"), 100);
        });

        JsonObject run;
        double yesterdayJJ = 0;
        synchronized (DATA) {
            run = DATA.run(2).deepCopy();
        }
        String yesterday = Dates.format(LocalDate.now().minusDays(1));
        // Every daily entry dated yesterday adds to the expected figure, which the tab must show
        // to within 0.005.
        for (JsonElement e : run.getAsJsonArray("daily")) {
            if (yesterday.equals(Data.str(e.getAsJsonObject(), "date"))) {
                yesterdayJJ += Data.num(e.getAsJsonObject(), "jj");
            }
        }
        JsonObject project = run.getAsJsonObject("project");
        assertEquals(Data.str(project, "startCh") + "_" + Data.str(project, "endCh"), text(main, R.id.home_part5_1));
        assertEquals(Data.str(project, "totalRing"), text(main, R.id.home_part5_9));
        // doneRings is counted up to today from the same run record.
        assertEquals(String.valueOf(HomeApi.doneRings(run, LocalDate.now())), text(main, R.id.home_part5_11));
        assertEquals(yesterdayJJ, Double.parseDouble(text(main, R.id.home_part4_1)), 0.005);
        assertEquals(main.getString(R.string.home_part6_4), text(main, R.id.home_part6_3));
        // with the statistics reply last, the text and icon are still the device's state (run 2: 2, erecting)
        int state = run.get("deviceState").getAsInt();
        // deviceState 1 to 3 picks the text and icon by index state - 1. For example, state 2
        // picks home_part6_2_1 and icon_home_pz.
        assertEquals(main.getString(new int[]{R.string.home_part6_2, R.string.home_part6_2_1, R.string.home_part6_2_2}[state - 1]),
                text(main, R.id.home_part6_1));
        assertEquals(new int[]{R.drawable.icon_home_jj, R.drawable.icon_home_pz, R.drawable.icon_home_dk}[state - 1],
                shadowOf(main.findViewById(R.id.iv_image1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void brokerCode665RefreshesTheStateAndOtherCodesDoNot() throws Exception {
        Session.login("viewer", false, 1);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = screen.get();
        // both first replies (statistics and state) are in before the state changes
        waitFor(() -> text(main, R.id.home_part6_2).contains("h /") && !text(main, R.id.home_part6_3).isEmpty(), 100);
        try {
            // Run 1's device moves to state 2, connected. The tab only learns of this when a 665
            // message arrives.
            setState(1, 2, true);
            // the tab subscribes on its own thread: publish until it has joined
            String erecting = main.getString(R.string.home_part6_2_1);
            // Publishes up to 20 times, each followed by a short wait, until the text changes.
            for (int i = 0; i < 20 && !erecting.equals(text(main, R.id.home_part6_1)); i++) {
                publish("{\"code\":665}");
                waitFor(() -> erecting.equals(text(main, R.id.home_part6_1)), 10);
            }
            assertEquals(erecting, text(main, R.id.home_part6_1));

            // Sets state 3 and disconnected. Messages that are not code 665 (another code, no
            // code, not JSON) must then change nothing.
            setState(1, 3, false);
            publish("{\"code\":664}");
            publish("{}");
            publish("no json");
            waitFor(() -> false, 20);
            assertEquals(erecting, text(main, R.id.home_part6_1));
            assertEquals(main.getString(R.string.home_part6_4), text(main, R.id.home_part6_3));

            // A single 665 now brings home_part6_5 into the connection field and the state-3 text
            // into the state field.
            publish("{\"code\":665}");
            waitFor(() -> main.getString(R.string.home_part6_5).equals(text(main, R.id.home_part6_3)), 100);
            assertEquals(main.getString(R.string.home_part6_5), text(main, R.id.home_part6_3));
            assertEquals(main.getString(R.string.home_part6_2_2), text(main, R.id.home_part6_1));

            // once the screen is gone, it no longer follows the broker
            View connection = main.findViewById(R.id.iv_image2);
            // The connection icon view was taken before destroy. After destroy, a 665 announcing a
            // connected device must leave the disconnected icon.
            screen.destroy();
            waitFor(() -> false, 20);
            setState(1, 1, true);
            publish("{\"code\":665}");
            waitFor(() -> false, 20);
            assertEquals(R.drawable.icon_home_duankai, shadowOf(connection.getBackground()).getCreatedFromResId());
        } finally {
            // Puts run 1's record back to state 1, connected, for the other tests, even if an
            // assertion failed.
            setState(1, 1, true);
        }
    }

    /**
     * Both properties change under DATA's lock, so other readers holding the lock see them change
     * together.
     */
    private static void setState(int runId, int deviceState, boolean conState) {
        synchronized (DATA) {
            DATA.run(runId).addProperty("deviceState", deviceState);
            DATA.run(runId).addProperty("conState", conState);
        }
    }

    /** Publishes a message as the server does: exchange msgExchange (topic), routing key msgRouting. */
    static void publish(String body) throws Exception {
        // Connects to the broker on this machine with the app's own password. exchangeDeclare runs
        // on every call and succeeds when a topic exchange of that name already exists.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername("web");
        factory.setPassword(AppSettings.MqPassword);
        // try-with-resources closes the channel and then the connection after each message.
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            channel.exchangeDeclare("msgExchange", "topic");
            channel.basicPublish("msgExchange", "msgRouting", null, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
