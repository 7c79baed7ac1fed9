// Part of the API server stand-in (stub.api.ApiServer): what the start screens ask for first. The
// home tab (question-bank groups, banners, banks, last answer, app version) reads start.json; the
// course tab reads course.json; the mine tab reads the user (account.json), the video history
// (course.json) and the live rooms (live.json).
package stub.api.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stub.api.ApiServer;

public class StartRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer server) {
        // ---- home tab ----
        server.get("/app/edu/question-bank-group/getQuestionBankGroupByGroupTypeId",
                req -> where(server.list("start", "questionBankGroups"), "groupTypeId", req.param("groupTypeId", "")));

        // banners of the bank type, and those for every type (empty type id)
        server.get("/app/edu/question-bank-banner/getQuestionBankBannerList", req -> {
            String type = req.param("questionBankGroupTypeId", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("start", "banners")) {
                String t = e.getAsJsonObject().get("questionBankGroupTypeId").getAsString();
                if (t.isEmpty() || t.equals(type)) out.add(e);
            }
            return out;
        });

        server.get("/app/edu/question-bank/page", req -> {
            JsonArray all = where(server.list("start", "questionBanks"), "questionBankGroupId", req.param("questionBankGroupId", ""));
            int pageNo = Integer.parseInt(req.param("pageNo", "1"));
            int pageSize = Integer.parseInt(req.param("pageSize", "10"));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++)
                page.add(PracticeRoutes.withProgress(server, req.userId(), all.get(i).getAsJsonObject()));
            JsonObject out = new JsonObject();
            out.add("list", page);
            out.addProperty("total", all.size());
            return out;
        });

        // the user's latest answer in a bank (practice.json "userQuestions", in answer order)
        server.get("/app/edu/user-question/getLastAnswerUserQuestion", req -> {
            String userId = req.requireUser().get("id").getAsString();
            JsonArray answers = where(where(server.list("practice", "userQuestions"), "userId", userId),
                    "questionBankId", req.param("questionBankId", ""));
            return answers.isEmpty() ? null : answers.get(answers.size() - 1);
        });

        server.get("/app/version/android", req -> server.area("start").get("appVersion"));

        // ---- course tab ----
        server.get("/app/edu/productGroupType/getAppProductGroupTypeTreeList",
                req -> server.list("course", "productGroupTypes"));

        // the top classes, or the children of class `id`
        server.get("/app/edu/course-class/getCourseClassList", req -> {
            String id = req.param("id");
            if (id == null) return server.list("course", "courseClasses");
            JsonObject node = findInTree(server.list("course", "courseClasses"), id);
            return node == null ? new JsonArray() : node.get("children");
        });

        server.get("/app/course/banner/getCourseBannerClasses", req -> {
            String id = req.param("courseClassId", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("course", "courseBanners")) {
                if (id.isEmpty() || e.getAsJsonObject().get("courseClassId").getAsString().equals(id)) out.add(e);
            }
            return out;
        });

        // courses of a product type (and its sub-types), optionally by name
        server.get("/app/edu/product/getProductGroupTypeCourseList", req -> {
            String type = req.param("productGroupTypeId", "");
            String name = req.param("productName", req.param("name", req.param("courseName", "")));
            JsonObject typeNode = findInTree(server.list("course", "productGroupTypes"), type);
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("course", "products")) {
                JsonObject p = e.getAsJsonObject();
                boolean inType = type.isEmpty() || (typeNode != null
                        && findInTree(singleton(typeNode), p.get("productGroupTypeId").getAsString()) != null);
                if (inType && p.get("name").getAsString().contains(name)) out.add(CourseRoutes.forUser(server, req.userId(), p));
            }
            return out;
        });

        // ---- mine tab ----
        server.get("/app/student/info", req -> req.requireUser().get("info"));

        // the history rows, by course or live name
        server.get("/app/edu/user-video/getUserVideoV2", req -> {
            String name = req.param("name", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : where(server.list("course", "videoHistory"), "userId", req.requireUser().get("id").getAsString())) {
                JsonObject h = e.getAsJsonObject();
                JsonObject dto = h.has("userVideoDtos") ? h.getAsJsonObject("userVideoDtos") : h.getAsJsonObject("liveSreamInfoVos");
                String title = dto == null ? "" : dto.has("courseName") ? dto.get("courseName").getAsString() : dto.get("liveName").getAsString();
                if (title.contains(name)) out.add(h);
            }
            return out;
        });

        // the rooms the user is enrolled in that start in the coming week (today and the next six days)
        server.post("/app/edu/live-stream/getLiveStreamRoomUserList", req -> {
            String userId = req.requireUser().get("id").getAsString();
            JsonArray rooms = new JsonArray();
            for (JsonElement e : server.list("live", "liveRooms")) {
                JsonObject r = e.getAsJsonObject();
                if (r.getAsJsonArray("userIds").toString().contains("\"" + userId + "\"")
                        && !LocalDate.parse(r.get("startTime").getAsString().substring(0, 10)).isBefore(LocalDate.now())
                        && LocalDate.parse(r.get("startTime").getAsString().substring(0, 10)).isBefore(LocalDate.now().plusDays(7))) rooms.add(r);
            }
            JsonObject out = new JsonObject();
            out.addProperty("liveCount", rooms.size());
            out.add("liveStramInfo", rooms);
            return out;
        });
    }

    private static JsonArray where(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonObject findInTree(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) return n;
            JsonObject found = n.has("children") ? findInTree(n.getAsJsonArray("children"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static JsonArray singleton(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
