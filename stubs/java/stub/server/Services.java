// Stub backend: the hub that holds the stub server's areas and the way they push socket messages.
package stub.server;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Services {

    final StubServer server;
    final State state;
    final Functions functions;
    final Shapes shapes;
    final WelcomeSettings settings;
    final Accounts accounts;
    final Profiles profiles;
    final Social social;
    final Discover discover;
    final Wallet wallet;
    final Messaging messaging;
    final CallLog callLog;
    final Matching matching;
    final PrivateCalls privateCalls;
    final Livestreams livestreams;
    final Games games;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stub-server-timer");
        thread.setDaemon(true);
        return thread;
    });

    Services(StubServer server) {
        this.server = server;
        this.state = server.state();
        this.functions = new Functions(state);
        this.shapes = new Shapes(this);
        this.settings = new WelcomeSettings(this);
        this.accounts = new Accounts(this);
        this.profiles = new Profiles(this);
        this.social = new Social(this);
        this.discover = new Discover(this);
        this.wallet = new Wallet(this);
        this.messaging = new Messaging(this);
        this.callLog = new CallLog(this);
        this.matching = new Matching(this);
        this.privateCalls = new PrivateCalls(this);
        this.livestreams = new Livestreams(this);
        this.games = new Games(this);
        List<Area> areas = Arrays.asList(settings, accounts, profiles, social, discover, wallet, messaging, callLog,
                matching, privateCalls, livestreams, games);
        for (Area area : areas) {
            area.register(functions);
        }
    }

    /** Runs a task later under the State lock (ring timeouts and the like). */
    void later(long delayMillis, Runnable task) {
        timers.schedule(() -> {
            synchronized (state) {
                task.run();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    void close() {
        timers.shutdownNow();
    }

    /**
     * Sends a socket message {id, type, data} to the user's connections (returns how many); it is also
     * kept in the call log as "push:<type>".
     */
    int push(String uid, String type, Object data) {
        state.recordCall("push:" + type, uid, data);
        return server.send(uid, type, data);
    }
}
