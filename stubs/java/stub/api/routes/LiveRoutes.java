// Part of the API server stand-in (stub.api.ApiServer): the routes of the "live" area, on the
// state loaded from stubs/data/api/live.json. Filled by the live-app part (live rooms, calendar, chat).
package stub.api.routes;

import stub.api.ApiServer;

public class LiveRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer server) {
    }
}
