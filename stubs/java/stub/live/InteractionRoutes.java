// Stand-in for the live SDK server's interaction tools, part of stub.live.LiveSdkServer (which can't
// be had here): a room's check-ins, votes, quizzes, lotteries, task awards and questionnaires.
// Each tool is an image-text card in the room's seed ("Interactions" in
// stubs/data/live-sdk/rooms.json); it stays off the air until the host publishes it (publish), which
// puts it in the comment polls and pushes it over the room's channel, and the host ends it (end:
// a quiz's answer is published, a lottery drawn, a check-in or vote closed). What viewers do is kept
// in memory in the card's "By" map (user id -> entry; the seed may hold other viewers' entries):
// check-ins, ballots, quiz answers, lottery joins and winner details. Counts, percentages, right or
// wrong, a lottery's conditions, its winners and prizes, and task-award openings (against the watch
// time the room reports) are computed here from those entries.
package stub.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class InteractionRoutes {

    private static final String P = "/live/platform/";
    private static final int CHECK_IN = 8, VOTE = 5, QUIZ = 10, LOTTERY = 6, TASK_AWARD = 9;

    private final Map<Long, JsonObject> rooms;
    private final LiveSdkChannel channel;
    /** "activityId/userId/questionnaireId" of each questionnaire a viewer has filled in. */
    private final Set<String> filledQuestionnaires = new HashSet<>();

    InteractionRoutes(Map<Long, JsonObject> rooms, LiveSdkChannel channel) {
        this.rooms = rooms;
        this.channel = channel;
    }

    boolean serves(String path) {
        return path.matches(P + "(v2/checkin/.*|v1/vote/.*|v1/user/quiz/.*|v2/award/.*|v3/award/winners"
                + "|v[23]/activity/award/user/list/get|v2/activity/award/win/msg/update|v1/award/task/.*|v1/play/questionnaire/(check|update))");
    }

    JsonObject route(String path, Map<String, String> query, JsonObject body, LiveSdkServer.Session s) {
        String p = path.substring(P.length());
        String uid = LiveSdkServer.str(s.user, "UserId");
        switch (p) {
            case "v2/checkin/get": return LiveSdkServer.ok(checked(by(card(s, CHECK_IN, query.get("CheckInId"))).has(uid)));
            case "v2/checkin/check": return LiveSdkServer.ok(checkIn(card(s, CHECK_IN, LiveSdkServer.str(body, "CheckInId")), s, body));
            case "v1/vote/get": return LiveSdkServer.ok(vote(card(s, VOTE, query.get("VoteId")), uid));
            case "v1/vote/vote": return LiveSdkServer.ok(castVote(card(s, VOTE, LiveSdkServer.str(body, "VoteId")), s, body));
            case "v1/user/quiz/result/get": return LiveSdkServer.ok(quiz(card(s, QUIZ, query.get("QuizID")), uid));
            case "v1/user/quiz/submit": return LiveSdkServer.ok(answerQuiz(card(s, QUIZ, LiveSdkServer.str(body, "QuizID")), s, body));
            case "v2/award/lottery": return LiveSdkServer.ok(joinLottery(card(s, LOTTERY, LiveSdkServer.str(body, "AwardID")), s, body));
            case "v2/award/get": return LiveSdkServer.ok(lotteryResult(card(s, LOTTERY, LiveSdkServer.str(body, "AwardID")), uid));
            case "v3/award/winners": return LiveSdkServer.ok(winners(card(s, LOTTERY, LiveSdkServer.str(body, "AwardID"))));
            case "v2/award/winners": return winnerNames(card(s, LOTTERY, LiveSdkServer.str(body, "AwardID")));
            case "v2/activity/award/win/msg/update": return LiveSdkServer.ok(winnerDetails(card(s, LOTTERY, LiveSdkServer.str(body, "AwardID")), uid, body));
            case "v1/award/task/win/time/get": return LiveSdkServer.ok(number("PersonalWatchTime", watchTime(card(s, TASK_AWARD, query.get("TaskAwardId")), uid)));
            case "v1/award/task/record/get": return LiveSdkServer.ok(taskRecords(card(s, TASK_AWARD, query.get("TaskAwardId"))));
            case "v1/award/task/get": return LiveSdkServer.ok(taskResults(card(s, TASK_AWARD, query.get("TaskAwardId")), uid));
            case "v1/award/task/open": return LiveSdkServer.ok(openTaskAward(card(s, TASK_AWARD, LiveSdkServer.str(body, "TaskAwardId")), s, body));
            case "v1/award/task/win/msg/update": return LiveSdkServer.ok(taskWinnerDetails(card(s, TASK_AWARD, LiveSdkServer.str(body, "TaskAwardId")), uid, body));
            case "v1/play/questionnaire/check": return LiveSdkServer.ok(flag("isUserFilled", filledQuestionnaires.contains(s.activityId + "/" + uid + "/" + query.get("QuestionnaireId"))));
            case "v1/play/questionnaire/update": return LiveSdkServer.ok(flag("Status", fillQuestionnaire(s, uid, body)));
            case "v2/activity/award/user/list/get":
            case "v3/activity/award/user/list/get": return lotteries(s);
            default: throw new LiveSdkServer.ApiError("NotFound", "not served by the stand-in: " + path);
        }
    }

    // ---- host side ----

    /** Puts the card on air: its times start now, it shows in polls and goes out over the channel. */
    void publish(long activityId, long imageTextId) {
        JsonObject card = cardById(activityId, imageTextId);
        long now = System.currentTimeMillis();
        card.addProperty("CreateTime", now);
        JsonObject ctx = context(card);
        switch (type(card)) {
            case CHECK_IN: ctx.addProperty("StartTime", now / 1000); ctx.addProperty("Status", "Export"); break;
            case VOTE: ctx.addProperty("Status", "Export"); break;
            case QUIZ: ctx.addProperty("SendTime", now / 1000); ctx.addProperty("QuizStatus", 1); break;
            case LOTTERY: ctx.addProperty("SendTime", now / 1000); ctx.addProperty("Status", 2); break;
            case TASK_AWARD:
                ctx.addProperty("TaskAwardStatus", 1);
                ctx.addProperty("TaskAwardStartTime", now / 1000);
                rooms.get(activityId).getAsJsonObject("Room").add("TaskAwardConfig", ctx);
                break;
            default: break;
        }
        channel.broadcast(activityId, 25, onAir(card).toString());
    }

    /** Ends the card: a quiz's answer is published, a lottery drawn, a check-in or vote closed, a task award stopped. */
    void end(long activityId, long imageTextId) {
        JsonObject card = cardById(activityId, imageTextId);
        JsonObject ctx = context(card);
        switch (type(card)) {
            case QUIZ:
                ctx.addProperty("QuizStatus", 2);
                JsonObject answer = quiz(card, null);
                channel.broadcast(activityId, 46, answer.toString());
                break;
            case LOTTERY:
                draw(card);
                ctx.addProperty("Status", 4);
                channel.broadcast(activityId, 27, lotteryState(card).toString());
                break;
            case CHECK_IN:
                ctx.addProperty("Status", "Deadline");
                JsonObject change = new JsonObject();
                change.addProperty("CheckInID", ctx.get("CheckInId").getAsString());
                change.addProperty("CheckInStatus", "Deadline");
                change.addProperty("CheckInCount", by(card).size());
                channel.broadcast(activityId, 27, change.toString());
                break;
            case VOTE: ctx.addProperty("Status", "Deadline"); break;
            case TASK_AWARD: ctx.addProperty("TaskAwardStatus", 2); break;
            default: break;
        }
    }

    /** The cards on air after a poll's image-text cursor, oldest first. */
    JsonArray imageTexts(long activityId, long afterId) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : interactions(activityId)) {
            JsonObject card = e.getAsJsonObject();
            if (card.has("CreateTime") && card.get("ImageTextId").getAsLong() > afterId) cards.add(onAir(card));
        }
        cards.sort((a, b) -> Long.compare(a.get("ImageTextId").getAsLong(), b.get("ImageTextId").getAsLong()));
        JsonArray out = new JsonArray();
        cards.forEach(out::add);
        return out;
    }

    /** An event report's task-award watch time (seconds): the viewer's time only grows. */
    void reportWatchTime(LiveSdkServer.Session s, Map<String, String> query) {
        if (s == null || query.get("TaskAwardId") == null) return;
        JsonObject card = find(s.activityId, TASK_AWARD, query.get("TaskAwardId"));
        if (card == null) return;
        String uid = LiveSdkServer.str(s.user, "UserId");
        long reported = Long.parseLong(query.getOrDefault("TaskWatchTime", "0"));
        entry(card, s).addProperty("WatchTime", Math.max(reported, watchTime(card, uid)));
    }

    JsonObject card(long activityId, long imageTextId) {
        return cardById(activityId, imageTextId).deepCopy();
    }

    // ---- check-in ----

    private JsonObject checkIn(JsonObject card, LiveSdkServer.Session s, JsonObject body) {
        JsonObject ctx = context(card);
        long deadline = ctx.get("StartTime").getAsLong() + num(ctx, "DeadLine") * 60 + num(ctx, "DeadlineSecond");
        if (!"Export".equals(LiveSdkServer.str(ctx, "Status")) || System.currentTimeMillis() / 1000 > deadline) {
            throw new LiveSdkServer.ApiError("CheckInEnded", "the check-in has ended");
        }
        String info = LiveSdkServer.str(body, "PersonInfo");
        if (num(ctx, "NeedPersonInfo") == 1 && (info == null || info.trim().isEmpty())) {
            throw new LiveSdkServer.ApiError("InvalidParameter", "the check-in asks for personal info");
        }
        entry(card, s).addProperty("PersonInfo", info == null ? "" : info);
        ctx.addProperty("CheckInCount", by(card).size());
        JsonObject result = checked(true);
        result.addProperty("ActivityId", s.activityId);
        result.addProperty("CheckInName", LiveSdkServer.str(ctx, "CheckInName"));
        return result;
    }

    private static JsonObject checked(boolean checked) {
        return number("IsChecked", checked ? 1 : 0);
    }

    // ---- vote ----

    /** The vote as a viewer sees it: each option's ballots and share of the voters, and the viewer's own choice. */
    private JsonObject vote(JsonObject card, String uid) {
        JsonObject vote = context(card).deepCopy();
        JsonObject by = by(card);
        counts(vote.getAsJsonArray("Options"), by);
        vote.addProperty("TotalCount", by.size());
        JsonArray chose = by.has(uid) ? options(by.getAsJsonObject(uid)) : new JsonArray();
        vote.add("UserChose", chose);
        vote.addProperty("UserVotedStatus", chose.size() > 0);
        return vote;
    }

    private JsonObject castVote(JsonObject card, LiveSdkServer.Session s, JsonObject body) {
        JsonObject ctx = context(card);
        String uid = LiveSdkServer.str(s.user, "UserId");
        if (!"Export".equals(LiveSdkServer.str(ctx, "Status"))) throw new LiveSdkServer.ApiError("VoteEnded", "the vote has ended");
        if (by(card).has(uid)) throw new LiveSdkServer.ApiError("AlreadyVoted", "already voted");
        JsonArray chosen = chosen(body.getAsJsonArray("OptionType"), ctx.getAsJsonArray("Options"), "Single".equals(LiveSdkServer.str(ctx, "ChoiceType")));
        entry(card, s).add("Options", chosen);
        return vote(card, uid);
    }

    // ---- quiz ----

    /** A viewer's quiz result; once the answer is published, right or wrong and each option's answer count. */
    private JsonObject quiz(JsonObject card, String uid) {
        JsonObject ctx = context(card);
        JsonObject result = new JsonObject();
        result.addProperty("QuizID", ctx.get("QuizID").getAsLong());
        result.addProperty("QuizResultType", num(ctx, "QuizResultType"));
        result.addProperty("QuizStatus", num(ctx, "QuizStatus"));
        JsonArray submitted = uid != null && by(card).has(uid) ? options(by(card).getAsJsonObject(uid)) : new JsonArray();
        result.add("SubmitOptions", submitted);
        JsonArray options = ctx.getAsJsonArray("QuizOptions").deepCopy();
        result.add("QuizOptions", options);
        if (num(ctx, "QuizStatus") >= 2) {
            JsonArray right = card.getAsJsonArray("RightOptions");
            result.add("RightOptions", right);
            result.add("QuizAnalysis", card.get("QuizAnalysis"));
            result.addProperty("IsRight", sameSet(submitted, right));
            counts(options, by(card));
        }
        return result;
    }

    private JsonObject answerQuiz(JsonObject card, LiveSdkServer.Session s, JsonObject body) {
        JsonObject ctx = context(card);
        String uid = LiveSdkServer.str(s.user, "UserId");
        if (num(ctx, "QuizStatus") != 1) throw new LiveSdkServer.ApiError("QuizEnded", "the quiz has ended");
        if (by(card).has(uid)) throw new LiveSdkServer.ApiError("AlreadyAnswered", "already answered");
        JsonArray chosen = chosen(body.getAsJsonArray("SubmitOptions"), ctx.getAsJsonArray("QuizOptions"), num(ctx, "QuizTitleType") == 0);
        entry(card, s).add("Options", chosen);
        return quiz(card, uid);
    }

    // ---- lottery ----

    private JsonObject lotteries(LiveSdkServer.Session s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : interactions(s.activityId)) {
            JsonObject card = e.getAsJsonObject();
            if (type(card) == LOTTERY && card.has("CreateTime")) list.add(lotteryState(card));
        }
        JsonObject answer = new JsonObject();
        answer.add("Result", list);
        answer.add("ResponseMetadata", number("SystemTime", System.currentTimeMillis() / 1000));
        return answer;
    }

    private JsonObject lotteryState(JsonObject card) {
        JsonObject award = context(card).deepCopy();
        award.addProperty("TotalCount", by(card).size());
        return award;
    }

    /** Joins the viewer when the lottery is open and its conditions (and password) are met. */
    private JsonObject joinLottery(JsonObject card, LiveSdkServer.Session s, JsonObject body) {
        JsonObject award = context(card);
        if (num(award, "Status") != 2) throw new LiveSdkServer.ApiError("AwardClosed", "the lottery is not open");
        String uid = LiveSdkServer.str(s.user, "UserId");
        JsonObject condition = award.has("AwardCondition") ? award.getAsJsonObject("AwardCondition") : new JsonObject();
        JsonObject undo = new JsonObject();
        boolean met = true;
        String[][] kinds = {{"CheckIn", "8"}, {"Vote", "5"}, {"Quiz", "10"}, {"RightQuiz", "10"}, {"Questionnaire", "3"}};
        for (String[] kind : kinds) {
            String wanted = LiveSdkServer.str(condition, kind[0]);
            if (wanted == null || wanted.isEmpty()) continue;
            int[] doneOfAll = done(s, uid, Integer.parseInt(kind[1]), kind[0].equals("RightQuiz"));
            boolean finished = "all".equals(wanted) ? doneOfAll[0] == doneOfAll[1] : doneOfAll[0] >= Integer.parseInt(wanted);
            undo.addProperty(kind[0], finished ? 1 : 2);
            met &= finished;
        }
        String password = LiveSdkServer.str(award, "BarragePwd");
        if (password != null && !password.isEmpty() && !password.equals(LiveSdkServer.str(body, "BarragePwd"))) met = false;
        if (met && !by(card).has(uid)) {
            entry(card, s);
            JsonObject count = number("ID", award.get("ID").getAsLong());
            count.addProperty("Status", -1);
            count.addProperty("TotalCount", by(card).size());
            channel.broadcast(s.activityId, 27, count.toString());
        }
        JsonObject result = flag("Status", met);
        result.add("UndoAwardCondition", undo);
        return result;
    }

    /** How many cards of a kind on air the viewer has done (answered right, for right quizzes), and how many there are. */
    private int[] done(LiveSdkServer.Session s, String uid, int type, boolean right) {
        int done = 0, all = 0;
        for (JsonElement e : interactions(s.activityId)) {
            JsonObject card = e.getAsJsonObject();
            if (type(card) != type || !card.has("CreateTime")) continue;
            all++;
            if (type == 3) {
                String id = context(card).get("QuestionnaireId").getAsString();
                if (filledQuestionnaires.contains(s.activityId + "/" + uid + "/" + id)) done++;
            } else if (by(card).has(uid) && (!right || sameSet(options(by(card).getAsJsonObject(uid)), card.getAsJsonArray("RightOptions")))) {
                done++;
            }
        }
        return new int[]{done, all};
    }

    /** Draws the winners among the joined viewers, at most AwardNum, each given the next prize left. */
    private void draw(JsonObject card) {
        JsonObject award = context(card);
        List<String> joined = new ArrayList<>(by(card).keySet());
        Collections.shuffle(joined);
        List<Long> prizes = new ArrayList<>();
        for (JsonElement e : award.getAsJsonArray("AwardItemConfigs")) {
            JsonObject item = e.getAsJsonObject();
            for (int i = 0; i < Math.max(1, num(item, "AwardItemCount")); i++) prizes.add(item.get("AwardId").getAsLong());
        }
        int winners = Math.min(Math.min(joined.size(), prizes.size()), Math.max(1, num(award, "AwardNum")));
        for (int i = 0; i < winners; i++) by(card).getAsJsonObject(joined.get(i)).addProperty("AwardItemId", prizes.get(i));
    }

    private JsonObject lotteryResult(JsonObject card, String uid) {
        JsonObject entry = by(card).has(uid) ? by(card).getAsJsonObject(uid) : null;
        JsonObject result = new JsonObject();
        int state = entry == null ? 1 : num(context(card), "Status") != 4 ? 2 : entry.has("AwardItemId") ? 4 : 5;
        result.addProperty("AwardResult", state);
        if (state == 4) {
            for (String key : new String[]{"AwardItemId", "AwardTel", "AwardAddress", "ReceiverName"}) {
                if (entry.has(key)) result.add(key, entry.get(key));
            }
        }
        return result;
    }

    private JsonObject winners(JsonObject card) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : by(card).entrySet()) {
            JsonObject entry = e.getValue().getAsJsonObject();
            if (entry.has("AwardItemId")) list.add(text("Name", LiveSdkServer.str(entry, "Nickname")));
        }
        JsonObject result = number("Total", list.size());
        result.add("WinnerList", list);
        return result;
    }

    private JsonObject winnerNames(JsonObject card) {
        JsonArray names = new JsonArray();
        for (JsonElement e : winners(card).getAsJsonArray("WinnerList")) {
            names.add(text("WinerName", e.getAsJsonObject().get("Name").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("ResponseMetadata", new JsonObject());
        answer.add("Result", names);
        return answer;
    }

    /** A winner's delivery details; a mainland number (+86) must have 11 digits (error 100005). */
    private JsonObject winnerDetails(JsonObject card, String uid, JsonObject body) {
        JsonObject entry = by(card).has(uid) ? by(card).getAsJsonObject(uid) : null;
        if (entry == null || !entry.has("AwardItemId")) throw new LiveSdkServer.ApiError("NotWinner", "the viewer did not win");
        String tel = LiveSdkServer.str(body, "AwardTel");
        if (tel != null && tel.startsWith("+86") && !tel.substring(3).matches("\\d{11}")) {
            throw new LiveSdkServer.ApiError("100005", "invalid phone number");
        }
        for (String key : new String[]{"AwardTel", "AwardAddress", "ReceiverName"}) {
            if (body.has(key)) entry.add(key, body.get(key));
        }
        return flag("Status", true);
    }

    // ---- task award ----

    private long watchTime(JsonObject card, String uid) {
        JsonObject entry = by(card).has(uid) ? by(card).getAsJsonObject(uid) : null;
        return entry != null && entry.has("WatchTime") ? entry.get("WatchTime").getAsLong() : 0;
    }

    private JsonObject taskRecords(JsonObject card) {
        JsonArray records = new JsonArray();
        for (Map.Entry<String, JsonElement> e : by(card).entrySet()) {
            JsonObject entry = e.getValue().getAsJsonObject();
            if (!entry.has("Opened")) continue;
            for (JsonElement opened : entry.getAsJsonArray("Opened")) {
                if (num(opened.getAsJsonObject(), "Status") != 1) continue;
                JsonObject record = text("Nickname", LiveSdkServer.str(entry, "Nickname"));
                record.add("AwardItemName", opened.getAsJsonObject().get("AwardItemName"));
                records.add(record);
            }
        }
        JsonObject result = new JsonObject();
        result.add("TaskAwardItemRecord", records);
        return result;
    }

    private JsonObject taskResults(JsonObject card, String uid) {
        JsonObject entry = by(card).has(uid) ? by(card).getAsJsonObject(uid) : null;
        JsonObject result = new JsonObject();
        result.add("TaskAwardItemResult", entry != null && entry.has("Opened") ? entry.get("Opened").deepCopy() : new JsonArray());
        return result;
    }

    /** Opens a rule's award once its watch time is reached: won while prizes of the rule are left (Status 1), else lost (2). */
    private JsonObject openTaskAward(JsonObject card, LiveSdkServer.Session s, JsonObject body) {
        JsonObject config = context(card);
        String uid = LiveSdkServer.str(s.user, "UserId");
        String itemId = LiveSdkServer.str(body, "TaskAwardItemId");
        JsonObject rule = null;
        for (JsonElement e : config.getAsJsonArray("TaskAwardRule")) {
            if (itemId != null && itemId.equals(LiveSdkServer.str(e.getAsJsonObject(), "TaskAwardItemId"))) rule = e.getAsJsonObject();
        }
        if (rule == null || num(config, "TaskAwardStatus") != 1) throw new LiveSdkServer.ApiError("TaskAwardClosed", "no such open task award");
        if (watchTime(card, uid) < num(rule, "WatchTime") * 60L) throw new LiveSdkServer.ApiError("WatchTimeNotReached", "not watched long enough");
        JsonObject entry = entry(card, s);
        if (!entry.has("Opened")) entry.add("Opened", new JsonArray());
        int won = 0;
        for (Map.Entry<String, JsonElement> e : by(card).entrySet()) {
            JsonObject other = e.getValue().getAsJsonObject();
            if (!other.has("Opened")) continue;
            for (JsonElement opened : other.getAsJsonArray("Opened")) {
                JsonObject o = opened.getAsJsonObject();
                if (itemId.equals(LiveSdkServer.str(o, "TaskAwardItemId"))) {
                    if (e.getKey().equals(uid)) throw new LiveSdkServer.ApiError("AlreadyOpened", "already opened");
                    if (num(o, "Status") == 1) won++;
                }
            }
        }
        JsonObject result = text("TaskAwardItemId", itemId);
        result.add("AwardItemName", rule.get("AwardItemName"));
        result.addProperty("Status", won < num(rule, "AwardCount") ? 1 : 2);
        result.addProperty("CreateTime", System.currentTimeMillis() / 1000);
        entry.getAsJsonArray("Opened").add(result);
        if (num(result, "Status") == 1) {
            JsonObject record = text("Nickname", LiveSdkServer.str(s.user, "Nickname"));
            record.add("AwardItemName", rule.get("AwardItemName"));
            JsonArray records = new JsonArray();
            records.add(record);
            channel.broadcast(s.activityId, 44, records.toString());
        }
        return result;
    }

    private JsonObject taskWinnerDetails(JsonObject card, String uid, JsonObject body) {
        JsonObject entry = by(card).has(uid) ? by(card).getAsJsonObject(uid) : null;
        String itemId = LiveSdkServer.str(body, "TaskAwardItemId");
        if (entry != null && entry.has("Opened")) {
            for (JsonElement e : entry.getAsJsonArray("Opened")) {
                JsonObject opened = e.getAsJsonObject();
                if (itemId != null && itemId.equals(LiveSdkServer.str(opened, "TaskAwardItemId")) && num(opened, "Status") == 1) {
                    opened.add("Phone", body.get("AwardTel"));
                    opened.add("Address", body.get("AwardAddress"));
                    opened.add("ReceiverName", body.get("ReceiverName"));
                    return flag("Status", true);
                }
            }
        }
        throw new LiveSdkServer.ApiError("NotWinner", "the viewer did not win this award");
    }

    // ---- questionnaire ----

    private boolean fillQuestionnaire(LiveSdkServer.Session s, String uid, JsonObject body) {
        JsonObject answer = body.getAsJsonObject("QuestionnaireAnswer");
        if (answer == null || !answer.has("QuestionnaireId")) throw new LiveSdkServer.ApiError("InvalidParameter", "no questionnaire");
        filledQuestionnaires.add(s.activityId + "/" + uid + "/" + answer.get("QuestionnaireId").getAsString());
        return true;
    }

    // ---- helpers ----

    private JsonArray interactions(long activityId) {
        JsonObject room = rooms.get(activityId);
        if (!room.has("Interactions")) room.add("Interactions", new JsonArray());
        return room.getAsJsonArray("Interactions");
    }

    private JsonObject cardById(long activityId, long imageTextId) {
        for (JsonElement e : interactions(activityId)) {
            if (e.getAsJsonObject().get("ImageTextId").getAsLong() == imageTextId) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no interaction " + imageTextId + " in room " + activityId);
    }

    /** The card of the given type and id (its context's id field), which must be on air. */
    private JsonObject card(LiveSdkServer.Session s, int type, String id) {
        JsonObject card = find(s.activityId, type, id);
        if (card == null || !card.has("CreateTime")) throw new LiveSdkServer.ApiError("NotFound", "nothing on air with id " + id);
        return card;
    }

    private JsonObject find(long activityId, int type, String id) {
        String idField = type == CHECK_IN ? "CheckInId" : type == VOTE ? "VoteId" : type == QUIZ ? "QuizID" : type == LOTTERY ? "ID" : "TaskAwardId";
        for (JsonElement e : interactions(activityId)) {
            JsonObject card = e.getAsJsonObject();
            if (type(card) == type && id != null && id.equals(LiveSdkServer.str(context(card), idField))) return card;
        }
        return null;
    }

    private static int type(JsonObject card) {
        return card.getAsJsonArray("Context").get(0).getAsJsonObject().get("ImageTextType").getAsInt();
    }

    private static JsonObject context(JsonObject card) {
        JsonObject data = card.getAsJsonArray("Context").get(0).getAsJsonObject();
        for (String key : new String[]{"CheckInContext", "VoteContext", "QuizContext", "AwardContext", "TaskAward", "QuestionnaireContext"}) {
            if (data.has(key)) return data.getAsJsonObject(key);
        }
        return data;
    }

    /** The card as viewers get it, without what only the server knows. */
    private static JsonObject onAir(JsonObject card) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"ImageTextId", "CreateTime", "Context"}) out.add(key, card.get(key).deepCopy());
        out.addProperty("IsDelete", false);
        return out;
    }

    private static JsonObject by(JsonObject card) {
        if (!card.has("By")) card.add("By", new JsonObject());
        return card.getAsJsonObject("By");
    }

    /** The viewer's entry in the card, made on first use with the viewer's nickname. */
    private static JsonObject entry(JsonObject card, LiveSdkServer.Session s) {
        String uid = LiveSdkServer.str(s.user, "UserId");
        if (!by(card).has(uid)) by(card).add(uid, text("Nickname", LiveSdkServer.str(s.user, "Nickname")));
        return by(card).getAsJsonObject(uid);
    }

    private static JsonArray options(JsonObject entry) {
        return entry.has("Options") ? entry.getAsJsonArray("Options") : new JsonArray();
    }

    /** The chosen option sites, checked against the options offered; a single choice takes one. */
    private static JsonArray chosen(JsonArray picked, JsonArray offered, boolean single) {
        Set<String> sites = new HashSet<>();
        for (JsonElement o : offered) sites.add(o.getAsJsonObject().get("OptionSite").getAsString());
        if (picked == null || picked.size() == 0 || (single && picked.size() > 1)) {
            throw new LiveSdkServer.ApiError("InvalidParameter", "choose " + (single ? "one option" : "options"));
        }
        for (JsonElement p : picked) {
            if (!sites.contains(p.getAsString())) throw new LiveSdkServer.ApiError("InvalidParameter", "no option " + p.getAsString());
        }
        return picked.deepCopy();
    }

    /** Each option's count of entries choosing it and its share of the entries, in percent. */
    private static void counts(JsonArray options, JsonObject by) {
        for (JsonElement o : options) {
            JsonObject option = o.getAsJsonObject();
            int count = 0;
            for (Map.Entry<String, JsonElement> e : by.entrySet()) {
                if (options(e.getValue().getAsJsonObject()).contains(option.get("OptionSite"))) count++;
            }
            option.addProperty("OptionCount", count);
            option.addProperty("OptionPercent", by.size() == 0 ? "0" : String.valueOf(count * 100f / by.size()));
        }
    }

    private static boolean sameSet(JsonArray a, JsonArray b) {
        Set<String> x = new HashSet<>(), y = new HashSet<>();
        a.forEach(e -> x.add(e.getAsString()));
        b.forEach(e -> y.add(e.getAsString()));
        return !x.isEmpty() && x.equals(y);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject number(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject flag(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject text(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
