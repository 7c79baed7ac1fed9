// Part of the API server stand-in (stub.api.ApiServer): the routes of the "practice" area, on the
// state loaded from stubs/data/api/practice.json. Filled by the practice part (chapters, questions, answers, wrong questions, collections).
package stub.api.routes;

import stub.api.ApiServer;

public class PracticeRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer server) {
    }
}
