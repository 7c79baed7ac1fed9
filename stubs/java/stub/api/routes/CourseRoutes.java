// Part of the API server stand-in (stub.api.ApiServer): the routes of the "course" area, on the
// state loaded from stubs/data/api/course.json. Filled by the course part (course detail, videos, purchase).
package stub.api.routes;

import stub.api.ApiServer;

public class CourseRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer server) {
    }
}
