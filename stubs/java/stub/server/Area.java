// Stub backend: the base of one area of the stub server's functions (accounts, wallet, messaging, ...).
package stub.server;

/** An area keeps its own data and registers its functions; it reaches the other areas through the hub. */
abstract class Area {

    final Services services;
    final State state;

    Area(Services services) {
        this.services = services;
        this.state = services.state;
    }

    abstract void register(Functions functions);

    long now() {
        return state.now();
    }
}
