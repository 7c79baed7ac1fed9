// Part of the API server stand-in (stub.api.ApiServer): the routes of the "orders" area, on the
// state loaded from stubs/data/api/orders.json. Filled by the orders part (orders, payment, exchange codes, addresses, tracking).
package stub.api.routes;

import stub.api.ApiServer;

public class OrderRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer server) {
    }
}
