// Part of the API server stand-in (stub.api.ApiServer): the routes of the "practice" area, on the
// state loaded from stubs/data/api/practice.json (chapters, questions, interview questions, the
// banks each user owns and the users' answers, wrong-question records and collections) and the
// banks of start.json. A bank is bought (payStatus 1) for the users who own it ("userBanks",
// added to through addUserBank, e.g. by an exchange).
// Answers saved through saveUserQuestion change the counts, the chapter trees and the
// wrong-question book: a wrong (or half right) answer adds a wrong-question record, a right one in
// re-practice (answerWay 2) removes it.
package stub.api.routes;

import static stub.api.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stub.api.ApiServer;

public class PracticeRoutes implements ApiServer.Routes {
    private static final String P = "practice";
    private static final int ANSWERS = 0, ERRORS = 1, STORAGES = 2;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;

        // ---- a bank's chapters, answers and results ----
        server.get("/app/edu/question-bank-chapter/getQuestionBankChapterTreeList",
                req -> tree(req.param("questionBankId", ""), req.userId(), ANSWERS));

        server.get("/app/edu/question-bank/getQuestionBankAnswerCount", req -> {
            String bankId = req.param("questionBankId", "");
            JsonObject bank = bank(bankId);
            if (bank == null) throw new ApiServer.ApiError(500, "题库不存在");
            String user = req.userId();
            int objTotal = 0, objDone = 0, objRight = 0, subTotal = 0, subDone = 0;
            for (JsonObject q : objects(server.list(P, "questions"), o -> bankId.equals(str(o, "questionBankId")))) {
                JsonObject a = answerOfTop(user, q);
                boolean subjective = num(q, "type") == 4 || num(q, "type") == 5;
                if (subjective) {
                    subTotal++;
                    if (a != null) subDone++;
                } else {
                    objTotal++;
                    if (a != null) objDone++;
                    if (a != null && num(a, "isRight") == 1) objRight++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("questionBankName", str(bank, "name"));
            out.addProperty("cover", str(bank, "cover"));
            out.addProperty("validtoTimeShowText", "有效期" + str(bank, "validTo") + "天");
            out.addProperty("price", str(bank, "price"));
            out.addProperty("underlinePrice", "");
            out.addProperty("payStatus", paid(user, bank));
            out.addProperty("isFree", num(bank, "isFree"));
            out.addProperty("storageQuestionsCount", mine(user, "userStorages", bankId).size());
            out.addProperty("errorQuestionsCount", mine(user, "userErrors", bankId).size());
            out.addProperty("objectiveAnswerQuestionsCount", objDone);
            out.addProperty("objectiveTotalQuestionsCount", objTotal);
            out.addProperty("objectiveRightRatio", percent(objRight, objDone));
            out.addProperty("subjectiveAnswerQuestionsCount", subDone);
            out.addProperty("subjectiveTotalQuestionsCount", subTotal);
            return out;
        });

        server.post("/app/edu/user-question/resetUserAnswerQuestion", req -> {
            String user = id(req.requireUser());
            String bankId = req.param("questionBankId", "");
            server.list(P, "userQuestions").asList().removeIf(e ->
                    user.equals(str(e.getAsJsonObject(), "userId")) && bankId.equals(str(e.getAsJsonObject(), "questionBankId")));
            return true;
        });

        // the questions of a chapter (of one type when type > 0), each with the user's answer
        server.get("/app/edu/question/getQuestionList", req -> {
            String user = req.userId();
            String chapter = req.param("questionBankChapterId", "");
            int type = Integer.parseInt(req.param("type", "0"));
            String typeId = req.param("questionTypeId", "");
            JsonArray out = new JsonArray();
            for (JsonObject q : sorted(objects(server.list(P, "questions"), o -> chapter.equals(str(o, "questionBankChapterId"))
                    && (type <= 0 || num(o, "type") == type) && (typeId.isEmpty() || typeId.equals(typeId(num(o, "type"))))))) {
                out.add(question(q, user));
            }
            return out;
        });

        server.post("/app/edu/user-question/saveUserQuestion", req -> {
            String user = id(req.requireUser());
            String questionId = req.param("questionId", "");
            JsonObject q = findAnyQuestion(questionId);
            JsonObject parent = q == null ? null : parentOf(questionId);
            JsonObject record = new JsonObject();
            record.addProperty("id", ApiServer.newId());
            record.addProperty("userId", user);
            record.addProperty("questionBankId", req.param("questionBankId", q == null ? "" : str(q, "questionBankId")));
            record.addProperty("questionBankChapterId", req.param("questionBankChapterId", q == null ? "" : str(q, "questionBankChapterId")));
            record.addProperty("questionId", questionId);
            int type = q == null ? Integer.parseInt(req.param("questionType", "0")) : num(q, "type");
            record.addProperty("questionType", type);
            record.addProperty("questionTypeId", typeId(type));
            record.addProperty("userAnswer", req.param("userAnswer", ""));
            record.addProperty("userAnswerImages", req.param("userAnswerImages", ""));
            int isRight = Integer.parseInt(req.param("isRight", "0"));
            record.addProperty("isRight", isRight);
            record.addProperty("stage", Integer.parseInt(req.param("stage", "0")));
            record.addProperty("isCombination", parent == null ? 0 : 1);
            record.addProperty("isCombinationChild", parent == null ? 0 : 1);
            record.addProperty("questionCombinationId", parent == null ? "" : str(parent, "id"));
            record.addProperty("combinationQuestionType", parent == null ? 0 : 6);
            record.addProperty("combinationQuestionTypeId", parent == null ? "" : typeId(6));
            JsonArray answers = server.list(P, "userQuestions");
            answers.asList().removeIf(e -> user.equals(str(e.getAsJsonObject(), "userId")) && questionId.equals(str(e.getAsJsonObject(), "questionId")));
            answers.add(record);   // in answer order: the last one is the user's latest answer

            JsonArray errors = server.list(P, "userErrors");
            Predicate<JsonElement> thisError = e -> user.equals(str(e.getAsJsonObject(), "userId")) && questionId.equals(str(e.getAsJsonObject(), "questionId"));
            if (type == 7) return true;   // an interview question's stage: no wrong-question book
            if (isRight != 1) {
                errors.asList().removeIf(thisError);
                JsonObject error = new JsonObject();
                error.addProperty("id", ApiServer.newId());
                for (String f : new String[]{"userId", "questionBankId", "questionBankChapterId", "questionId", "questionTypeId", "userAnswer"}) {
                    error.add(f, record.get(f));
                }
                error.addProperty("questionType", parent == null ? type : num(parent, "type"));
                error.addProperty("createTime", LocalDate.now().toString());
                errors.add(error);
            } else if ("2".equals(req.param("answerWay"))) {
                errors.asList().removeIf(thisError);
            }
            return true;
        });

        // one answer (questionId) or all of a chapter's answers of one type
        server.post("/app/edu/user-question/deleteBatchUserQuestion", req -> {
            String user = id(req.requireUser());
            String questionId = req.param("questionId", "");
            String chapter = req.param("questionBankChapterId", "");
            int type = Integer.parseInt(req.param("questionType", "0").isEmpty() ? "0" : req.param("questionType", "0"));
            server.list(P, "userQuestions").asList().removeIf(e -> {
                JsonObject a = e.getAsJsonObject();
                if (!user.equals(str(a, "userId"))) return false;
                if (!questionId.isEmpty()) return questionId.equals(str(a, "questionId"));
                JsonObject q = findQuestion(str(a, "questionId"));
                JsonObject top = q == null ? null : (parentOf(str(q, "id")) != null ? parentOf(str(q, "id")) : q);
                return top != null && chapter.equals(str(top, "questionBankChapterId")) && (type <= 0 || num(top, "type") == type);
            });
            return true;
        });

        server.post("/app/edu/user-question/uploadUserAnswerImage", req -> {
            req.requireUser();
            ApiServer.Part file = req.parts.get("file");
            if (file == null) throw new ApiServer.ApiError(500, "没有文件");
            return server.saveUpload(file.fileName == null ? "answer.png" : file.fileName, file.bytes);
        });

        server.get("/app/edu/user-question/getUserQuestionAnswerStatisticsList", req -> {
            String user = req.userId();
            String chapter = req.param("questionBankChapterId", "");
            int type = Integer.parseInt(req.param("questionType", "0"));
            int total = 0, right = 0, wrong = 0, half = 0;
            for (JsonObject q : objects(server.list(P, "questions"), o -> chapter.equals(str(o, "questionBankChapterId"))
                    && (type <= 0 || num(o, "type") == type))) {
                total++;
                JsonObject a = answer(user, q);
                if (a == null) continue;
                switch (num(a, "isRight")) {
                    case 1: right++; break;
                    case 2: half++; break;
                    default: wrong++;
                }
            }
            JsonObject chapterObj = server.find(P, "chapters", "id", chapter);
            JsonObject out = new JsonObject();
            out.addProperty("qeuestionsCount", total);
            out.addProperty("rightAnswerCount", right);
            out.addProperty("errorAnswerCount", wrong + half);   // a half-right answer is a wrong one too
            out.addProperty("halfErrorAnswerCount", half);
            out.addProperty("questionBankChapterName", chapterObj == null ? "" : str(chapterObj, "name"));
            out.addProperty("rightRatio", percent(right, right + wrong + half));
            return out;
        });

        // the banks the user owns (userBanks), by name
        server.get("/app/edu/user-question-bank/getUserQuestionBankList", req -> {
            String user = id(req.requireUser());
            String name = req.param("name", "");
            JsonArray out = new JsonArray();
            for (JsonObject bank : objects(server.list("start", "questionBanks"), b -> owns(server, user, str(b, "id")) && str(b, "name").contains(name))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", "ub-" + str(bank, "id"));
                item.addProperty("userId", user);
                item.addProperty("questionBankId", str(bank, "id"));
                item.addProperty("paymentStatus", 1);
                item.addProperty("purchasingTime", LocalDate.now().toString() + " 00:00:00");
                item.addProperty("validityPeriod", LocalDate.now().plusDays(num(bank, "validTo")).toString() + " 00:00:00");
                JsonObject info = bank.deepCopy();
                info.addProperty("payStatus", 1);
                item.add("questionBankInfoRespVO", info);
                out.add(item);
            }
            return out;
        });

        // ---- collections ----
        server.post("/app/edu/user-question-storage/saveUserQuestionStorage", req -> {
            String user = id(req.requireUser());
            String questionId = req.param("questionId", "");
            JsonObject q = findAnyQuestion(questionId);
            if (q == null) throw new ApiServer.ApiError(500, "题目不存在");
            if (storage(user, questionId) == null) {
                JsonObject s = new JsonObject();
                s.addProperty("id", ApiServer.newId());
                s.addProperty("userId", user);
                s.addProperty("questionBankId", str(q, "questionBankId"));
                s.addProperty("questionBankChapterId", str(q, "questionBankChapterId"));
                s.addProperty("questionId", questionId);
                s.addProperty("questionType", num(q, "type"));
                s.addProperty("questionTypeId", typeId(num(q, "type")));
                server.list(P, "userStorages").add(s);
            }
            return true;
        });

        server.post("/app/edu/user-question-storage/deleteUserQuestionStorage", req -> {
            String user = id(req.requireUser());
            String questionId = req.param("questionId", "");
            server.list(P, "userStorages").asList().removeIf(e -> user.equals(str(e.getAsJsonObject(), "userId"))
                    && questionId.equals(str(e.getAsJsonObject(), "questionId")));
            return true;
        });

        // the selected question types of chapters: {questionBankChapterAndQuestionTypeList: [{questionBankChapterId, questionTypeList}]}
        server.post("/app/edu/user-question-storage/batchDeleteUserQuestionStorage", req -> {
            String user = id(req.requireUser());
            JsonArray list = req.body.isJsonObject() && req.body.getAsJsonObject().has("questionBankChapterAndQuestionTypeList")
                    ? req.body.getAsJsonObject().getAsJsonArray("questionBankChapterAndQuestionTypeList") : new JsonArray();
            for (JsonElement e : list) {
                String chapter = str(e.getAsJsonObject(), "questionBankChapterId");
                Set<Integer> types = new LinkedHashSet<>();
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("questionTypeList")) types.add(t.getAsInt());
                server.list(P, "userStorages").asList().removeIf(s -> user.equals(str(s.getAsJsonObject(), "userId"))
                        && chapter.equals(str(s.getAsJsonObject(), "questionBankChapterId"))
                        && types.contains(num(s.getAsJsonObject(), "questionType")));
            }
            return true;
        });

        server.get("/app/edu/user-question-storage/getUserStorageQuestionBankList",
                req -> userBanks(id(req.requireUser()), "userStorages", req.param("questionBankGroupTypeId", "")));

        server.get("/app/edu/user-question-storage/getStorageQuestionBankChapterTreeList",
                req -> tree(req.param("questionBankId", ""), id(req.requireUser()), STORAGES));

        server.post("/app/edu/user-question-storage/getInterviewStorageQuestionChapterTreeList",
                req -> tree(req.param("questionBankId", ""), id(req.requireUser()), STORAGES));

        server.get("/app/edu/user-question-storage/getUserQuestionStorageList",
                req -> records(id(req.requireUser()), "userStorages", req, false));

        // ---- the wrong-question book ----
        server.get("/app/edu/user-question-error/getUserErrorQuestionCount", req -> {
            String user = id(req.requireUser());
            List<JsonObject> errors = objects(server.list(P, "userErrors"), e -> user.equals(str(e, "userId")));
            JsonObject out = new JsonObject();
            out.addProperty("errorQuestionsCount", errors.size());
            out.addProperty("todayErrorQuestionsCount", (int) errors.stream().filter(this::today).count());
            out.addProperty("title", "");
            return out;
        });

        server.get("/app/edu/user-question-error/getUserErrorQuestionBankList",
                req -> userBanks(id(req.requireUser()), "userErrors", req.param("questionBankGroupTypeId", "")));

        server.get("/app/edu/user-question-error/getErrorQuestionBankChapterTreeList",
                req -> tree(req.param("questionBankId", ""), id(req.requireUser()), ERRORS));

        server.get("/app/edu/user-question-error/getUserQuestionErrorList",
                req -> records(id(req.requireUser()), "userErrors", req, "1".equals(req.param("isToday"))));

        server.post("/app/edu/user-question-error/deleteQuestionErrorByIds", req -> {
            String user = id(req.requireUser());
            Set<String> ids = new LinkedHashSet<>();
            if (req.body.isJsonArray()) for (JsonElement e : req.body.getAsJsonArray()) ids.add(e.getAsString());
            server.list(P, "userErrors").asList().removeIf(e -> user.equals(str(e.getAsJsonObject(), "userId"))
                    && ids.contains(str(e.getAsJsonObject(), "id")));
            return true;
        });

        // ---- interview banks ----
        server.get("/app/edu/question-bank/getQuestionBankInfo", req -> {
            JsonObject bank = bank(req.param("questionBankId", ""));
            if (bank == null) throw new ApiServer.ApiError(500, "题库不存在");
            JsonObject out = new JsonObject();
            out.addProperty("cover", str(bank, "cover"));
            out.addProperty("isFree", num(bank, "isFree"));
            out.addProperty("payStatus", paid(req.userId(), bank));
            out.addProperty("price", str(bank, "price"));
            out.addProperty("questionBankName", str(bank, "name"));
            out.addProperty("underlinePrice", "");
            out.addProperty("validtoTimeShowText", "有效期" + str(bank, "validTo") + "天");
            return out;
        });

        // the bank's top chapters (the header cards)
        server.post("/app/edu/question-bank-chapter/getQuestionBankChapterList", req -> {
            String bankId = req.param("questionBankId", "");
            JsonObject bank = bank(bankId);
            String user = req.userId();
            JsonArray out = new JsonArray();
            for (JsonObject c : sorted(objects(server.list(P, "chapters"), o -> bankId.equals(str(o, "questionBankId")) && "0".equals(str(o, "parentId"))))) {
                JsonObject node = interviewNode(c, bank, user);
                node.addProperty("cover", str(c, "cover"));
                out.add(node);
            }
            return out;
        });

        // a top chapter's content: its groups (with their questions) and its questions
        server.post("/app/edu/question-bank-chapter/getInterviewQuestionChapterTreeList", req -> {
            String user = req.userId();
            String chapter = req.param("questionBankChapterId", "");
            JsonObject bank = bank(req.param("questionBankId", ""));
            String last = lastInterviewQuestion(user);
            JsonArray out = new JsonArray();
            for (JsonObject g : sorted(objects(server.list(P, "chapters"), o -> chapter.equals(str(o, "parentId"))))) {
                JsonObject group = interviewNode(g, bank, user);
                JsonArray children = new JsonArray();
                for (JsonObject q : interviewQuestions(str(g, "id"))) children.add(interviewQuestionNode(q, bank, last, user));
                group.addProperty("hasChildren", true);
                group.add("children", children);
                out.add(group);
            }
            for (JsonObject q : interviewQuestions(chapter)) out.add(interviewQuestionNode(q, bank, last, user));
            return out;
        });

        server.post("/app/edu/question/getQuestionInfo", req -> {
            String user = req.userId();
            JsonObject q = server.find(P, "interviewQuestions", "id", req.param("questionId", ""));
            if (q == null) throw new ApiServer.ApiError(500, "题目不存在");
            JsonObject out = q.deepCopy();
            JsonObject type = typeOf(num(q, "type"));
            out.addProperty("questionTypeId", str(type, "questionTypeId"));
            out.addProperty("questionTypeName", str(type, "name"));
            out.addProperty("status", "1");
            out.addProperty("isStorage", storage(user, str(q, "id")) == null ? 0 : 1);
            JsonObject a = answer(user, q);
            out.add("userQuestion", a == null ? null : userQuestion(a));
            return out;
        });
    }

    // ---- chapter trees ----

    /** The bank's chapter tree: chapters (questionType -1) holding sub-chapters and one leaf per question type. */
    /**
     * A bank as the home tab's bank page lists it (StartRoutes), with the user's progress: its
     * questions (exercise and interview), those the user answered, and whether there are any.
     */
    public static JsonObject withProgress(ApiServer server, String user, JsonObject bank) {
        PracticeRoutes r = new PracticeRoutes();
        r.server = server;
        String bankId = str(bank, "id");
        List<JsonObject> questions = objects(server.list(P, "questions"), q -> bankId.equals(str(q, "questionBankId")));
        questions.addAll(objects(server.list(P, "interviewQuestions"), q -> bankId.equals(str(q, "questionBankId"))));
        int answered = (int) questions.stream().filter(q -> r.answerOfTop(user, q) != null).count();
        JsonObject out = bank.deepCopy();
        out.addProperty("totalQuestionsCount", questions.size());
        out.addProperty("answerQuestionsCount", answered);
        out.addProperty("isUserAnswerQuestionBank", answered > 0 ? 1 : 0);
        out.addProperty("payStatus", r.paid(user, bank));
        return out;
    }

    private JsonArray tree(String bankId, String user, int mode) {
        String lastTop = lastAnsweredTop(user, bankId);
        JsonArray out = new JsonArray();
        for (JsonObject c : sorted(objects(server.list(P, "chapters"), o -> bankId.equals(str(o, "questionBankId")) && "0".equals(str(o, "parentId"))))) {
            JsonObject node = chapterNode(c, user, mode, lastTop);
            if (node != null) out.add(node);
        }
        return out;
    }

    private JsonObject chapterNode(JsonObject chapter, String user, int mode, String lastTop) {
        String id = str(chapter, "id");
        JsonArray children = new JsonArray();
        for (JsonObject sub : sorted(objects(server.list(P, "chapters"), o -> id.equals(str(o, "parentId"))))) {
            JsonObject node = chapterNode(sub, user, mode, lastTop);
            if (node != null) children.add(node);
        }
        List<JsonObject> questions = chapterQuestions(id);
        Set<Integer> types = new LinkedHashSet<>();
        questions.forEach(q -> types.add(num(q, "type")));
        // interview questions are leaves themselves; exercise questions are grouped by type
        List<List<JsonObject>> groups = new ArrayList<>();
        for (int type : types) {
            List<JsonObject> ofType = new ArrayList<>();
            questions.stream().filter(q -> num(q, "type") == type).forEach(ofType::add);
            if (type == 7) ofType.forEach(q -> groups.add(List.of(q)));
            else groups.add(ofType);
        }
        for (List<JsonObject> group : groups) {
            int type = num(group.get(0), "type");
            JsonObject leaf = counts(group, user, lastTop);
            if (mode != ANSWERS && count(leaf, mode) == 0) continue;
            JsonObject t = typeOf(type);
            leaf.addProperty("id", type == 7 ? str(group.get(0), "id") : id + "_" + type);
            leaf.addProperty("name", type == 7 ? str(group.get(0), "title") : str(t, "name"));
            leaf.addProperty("parentId", id);
            leaf.addProperty("parentName", str(chapter, "name"));
            leaf.addProperty("questionBankId", str(chapter, "questionBankId"));
            leaf.addProperty("questionType", type);
            leaf.addProperty("questionTypeId", str(t, "questionTypeId"));
            leaf.addProperty("hasChildren", false);
            leaf.addProperty("isError", mode == ERRORS);
            leaf.add("children", new JsonArray());
            children.add(leaf);
        }
        // a chapter's counts are its children's
        JsonObject node = new JsonObject();
        int total = 0, answered = 0, errors = 0, storages = 0;
        String last = "";
        boolean answerNode = false;
        for (JsonElement e : children) {
            JsonObject c = e.getAsJsonObject();
            total += num(c, "totalQuestionsCount");
            answered += num(c, "answerQuestionsCount");
            errors += num(c, "errorQuestionsCount");
            storages += num(c, "storageQuestionsCount");
            if (c.get("userAnswerNode").getAsBoolean()) {
                answerNode = true;
                last = str(c, "userLastAnswerQuestionId");
            }
        }
        node.addProperty("id", id);
        node.addProperty("name", str(chapter, "name"));
        node.addProperty("parentId", str(chapter, "parentId"));
        node.addProperty("questionBankId", str(chapter, "questionBankId"));
        node.addProperty("questionType", -1);
        node.addProperty("sort", num(chapter, "sort"));
        node.addProperty("totalQuestionsCount", total);
        node.addProperty("answerQuestionsCount", answered);
        node.addProperty("errorQuestionsCount", errors);
        node.addProperty("storageQuestionsCount", storages);
        node.addProperty("userLastAnswerQuestionId", last);
        node.addProperty("userAnswerNode", answerNode);
        node.addProperty("hasChildren", children.size() > 0);
        node.addProperty("isError", mode == ERRORS);
        node.add("children", children);
        if (mode != ANSWERS && count(node, mode) == 0) return null;
        return node;
    }

    /** Counts of a leaf's questions (interview questions count one each in the storage tree). */
    private JsonObject counts(List<JsonObject> questions, String user, String lastTop) {
        int answered = 0, errors = 0, storages = 0;
        boolean answerNode = false;
        for (JsonObject q : questions) {
            if (answerOfTop(user, q) != null) answered++;
            errors += (int) ids(q).stream().filter(id -> error(user, id) != null).count();
            if (storage(user, str(q, "id")) != null) storages++;
            if (str(q, "id").equals(lastTop)) answerNode = true;
        }
        JsonObject leaf = new JsonObject();
        leaf.addProperty("totalQuestionsCount", questions.size());
        leaf.addProperty("answerQuestionsCount", answered);
        leaf.addProperty("errorQuestionsCount", errors);
        leaf.addProperty("storageQuestionsCount", storages);
        leaf.addProperty("userAnswerNode", answerNode);
        leaf.addProperty("userLastAnswerQuestionId", answerNode ? lastTop : "");
        return leaf;
    }

    private static int count(JsonObject node, int mode) {
        return num(node, mode == ERRORS ? "errorQuestionsCount" : "storageQuestionsCount");
    }

    /** Questions placed directly in a chapter: exercise and interview questions, in order. */
    private List<JsonObject> chapterQuestions(String chapterId) {
        List<JsonObject> out = objects(server.list(P, "questions"), o -> chapterId.equals(str(o, "questionBankChapterId")));
        out.addAll(interviewQuestions(chapterId));
        return sorted(out);
    }

    private List<JsonObject> interviewQuestions(String chapterId) {
        return sorted(objects(server.list(P, "interviewQuestions"), o -> chapterId.equals(str(o, "questionBankChapterId"))));
    }

    // ---- questions and the user's records ----

    /** A question as the exercise screens get it: type names, the user's answer and collection. */
    private JsonObject question(JsonObject q, String user) {
        JsonObject out = q.deepCopy();
        JsonObject type = typeOf(num(q, "type"));
        out.addProperty("questionTypeId", str(type, "questionTypeId"));
        out.addProperty("questionTypeName", str(type, "name"));
        out.addProperty("isStorage", storage(user, str(q, "id")) == null ? 0 : 1);
        JsonObject a = answer(user, q);
        out.add("userQuestion", a == null ? null : userQuestion(a));
        if (q.has("combinationChildQuestions")) {
            JsonArray children = new JsonArray();
            for (JsonElement c : q.getAsJsonArray("combinationChildQuestions")) children.add(question(c.getAsJsonObject(), user));
            out.add("combinationChildQuestions", children);
        }
        return out;
    }

    private static JsonObject userQuestion(JsonObject a) {
        JsonObject u = new JsonObject();
        for (String f : new String[]{"id", "userId", "questionId", "questionBankId", "questionBankChapterId", "userAnswer", "userAnswerImages", "isRight", "stage"}) {
            if (a.has(f)) u.add(f, a.get(f));
        }
        return u;
    }

    /** Wrong-question or collection records (WrongQuestionBeanItem) matching the request. */
    private JsonArray records(String user, String key, ApiServer.Request req, boolean todayOnly) {
        String bankId = req.param("questionBankId", "");
        String chapter = req.param("questionBankChapterId", "");
        int type = Integer.parseInt(req.param("questionType", "0").isEmpty() ? "0" : req.param("questionType", "0"));
        JsonArray out = new JsonArray();
        for (JsonObject r : objects(server.list(P, key), o -> user.equals(str(o, "userId")))) {
            if (todayOnly) {
                if (!today(r)) continue;
            } else if (!bankId.equals(str(r, "questionBankId")) || !chapter.equals(str(r, "questionBankChapterId"))
                    || (type > 0 && num(r, "questionType") != type)) {
                continue;
            }
            JsonObject q = findAnyQuestion(str(r, "questionId"));
            if (q == null) continue;
            JsonObject a = answer(user, q);
            JsonObject item = new JsonObject();
            item.addProperty("id", str(r, "id"));
            item.addProperty("questionBankId", str(r, "questionBankId"));
            item.addProperty("questionBankChapterId", str(r, "questionBankChapterId"));
            item.addProperty("questionId", str(q, "id"));
            item.addProperty("userId", user);
            item.addProperty("userQuestionId", a == null ? "" : str(a, "id"));
            item.addProperty("userAnswer", a == null ? "" : str(a, "userAnswer"));
            item.addProperty("userAnswerImages", a == null ? "" : str(a, "userAnswerImages"));
            item.addProperty("isStorage", storage(user, str(q, "id")) == null ? 0 : 1);
            item.addProperty("questionType", num(r, "questionType"));   // a sub-question's record: its combination's
            item.add("appQuestionRespVO", question(q, user));
            out.add(item);
        }
        return out;
    }

    /** The banks in which the user has records (CollectionQuestionBankBean), of a bank type or all. */
    private JsonArray userBanks(String user, String key, String groupTypeId) {
        JsonArray out = new JsonArray();
        for (JsonObject bank : objects(server.list("start", "questionBanks"), b -> true)) {
            int n = mine(user, key, str(bank, "id")).size();
            if (n == 0 || !ofGroupType(bank, groupTypeId)) continue;
            JsonObject item = new JsonObject();
            for (String f : new String[]{"id", "name", "code", "cover", "price", "highlight", "classType"}) item.add(f, bank.get(f));
            item.addProperty("isFree", str(bank, "isFree"));
            item.addProperty("validTo", str(bank, "validTo"));
            item.addProperty("errorQuestionsCount", String.valueOf(mine(user, "userErrors", str(bank, "id")).size()));
            item.addProperty("storageQuestionsCount", String.valueOf(mine(user, "userStorages", str(bank, "id")).size()));
            item.addProperty("questionCount", num(bank, "totalQuestionsCount"));
            item.addProperty("userId", user);
            out.add(item);
        }
        return out;
    }

    private boolean ofGroupType(JsonObject bank, String groupTypeId) {
        if (groupTypeId.isEmpty()) return true;
        JsonObject group = server.find("start", "questionBankGroups", "id", str(bank, "questionBankGroupId"));
        if (group == null) return false;
        JsonObject type = server.find("start", "questionBankGroupTypes", "id", str(group, "groupTypeId"));
        return groupTypeId.equals(str(group, "groupTypeId")) || (type != null && groupTypeId.equals(str(type, "parentId")));
    }

    private List<JsonObject> mine(String user, String key, String bankId) {
        return objects(server.list(P, key), o -> str(o, "userId").equals(user) && bankId.equals(str(o, "questionBankId")));
    }

    /** The user's answer to a question. */
    private JsonObject answer(String user, JsonObject q) {
        if (user == null) return null;
        String id = str(q, "id");
        for (JsonObject a : objects(server.list(P, "userQuestions"), o -> user.equals(str(o, "userId")) && id.equals(str(o, "questionId")))) return a;
        return null;
    }

    /** The user's answer to a question or, for a combination, to any of its sub-questions. */
    private JsonObject answerOfTop(String user, JsonObject q) {
        for (String id : ids(q)) {
            JsonObject a = answer(user, findAnyQuestion(id));
            if (a != null) return a;
        }
        return null;
    }

    /** A question's id and its sub-questions' ids. */
    private static List<String> ids(JsonObject q) {
        List<String> out = new ArrayList<>();
        out.add(str(q, "id"));
        if (q.has("combinationChildQuestions")) {
            for (JsonElement c : q.getAsJsonArray("combinationChildQuestions")) out.add(str(c.getAsJsonObject(), "id"));
        }
        return out;
    }

    /** The top-level question of the user's latest answer in a bank. */
    private String lastAnsweredTop(String user, String bankId) {
        if (user == null) return "";
        String last = "";
        for (JsonObject a : objects(server.list(P, "userQuestions"), o -> user.equals(str(o, "userId")) && bankId.equals(str(o, "questionBankId")))) {
            last = str(a, "questionCombinationId").isEmpty() ? str(a, "questionId") : str(a, "questionCombinationId");
        }
        return last;
    }

    private String lastInterviewQuestion(String user) {
        if (user == null) return "";
        String last = "";
        for (JsonObject a : objects(server.list(P, "userQuestions"), o -> user.equals(str(o, "userId")) && num(o, "questionType") == 7)) {
            last = str(a, "questionId");
        }
        return last;
    }

    private JsonObject error(String user, String questionId) {
        if (user == null) return null;
        for (JsonObject e : objects(server.list(P, "userErrors"), o -> user.equals(str(o, "userId")) && questionId.equals(str(o, "questionId")))) return e;
        return null;
    }

    private JsonObject storage(String user, String questionId) {
        if (user == null) return null;
        for (JsonObject s : objects(server.list(P, "userStorages"), o -> user.equals(str(o, "userId")) && questionId.equals(str(o, "questionId")))) return s;
        return null;
    }

    private boolean today(JsonObject record) {
        return LocalDate.now().toString().equals(str(record, "createTime"));
    }

    /** An exercise question or a combination's sub-question. */
    private JsonObject findQuestion(String id) {
        for (JsonElement e : server.list(P, "questions")) {
            JsonObject q = e.getAsJsonObject();
            if (id.equals(str(q, "id"))) return q;
            if (q.has("combinationChildQuestions")) {
                for (JsonElement c : q.getAsJsonArray("combinationChildQuestions")) {
                    if (id.equals(str(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject findAnyQuestion(String id) {
        JsonObject q = findQuestion(id);
        return q != null ? q : server.find(P, "interviewQuestions", "id", id);
    }

    /** The combination question that holds a sub-question, or null. */
    private JsonObject parentOf(String childId) {
        for (JsonElement e : server.list(P, "questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!q.has("combinationChildQuestions")) continue;
            for (JsonElement c : q.getAsJsonArray("combinationChildQuestions")) {
                if (childId.equals(str(c.getAsJsonObject(), "id"))) return q;
            }
        }
        return null;
    }

    // ---- interview nodes ----

    private JsonObject interviewNode(JsonObject chapter, JsonObject bank, String user) {
        JsonObject node = new JsonObject();
        node.addProperty("id", str(chapter, "id"));
        node.addProperty("questionBankId", str(chapter, "questionBankId"));
        node.addProperty("name", str(chapter, "name"));
        node.addProperty("sort", String.valueOf(num(chapter, "sort")));
        node.addProperty("payStatus", paid(user, bank));
        node.addProperty("hasChildren", false);
        return node;
    }

    private JsonObject interviewQuestionNode(JsonObject q, JsonObject bank, String last, String user) {
        JsonObject node = new JsonObject();
        node.addProperty("id", str(q, "id"));
        node.addProperty("questionBankId", str(q, "questionBankId"));
        node.addProperty("name", str(q, "title"));
        node.addProperty("questionType", String.valueOf(num(q, "type")));
        node.addProperty("sort", String.valueOf(num(q, "sort")));
        node.addProperty("payStatus", paid(user, bank));
        node.addProperty("isFree", num(q, "isFree"));
        node.addProperty("isTrialStudy", num(q, "isTrialStudy"));
        node.addProperty("userAnswerNode", str(q, "id").equals(last));
        node.addProperty("hasChildren", false);
        return node;
    }

    // ---- the banks each user owns ----

    /** Makes the bank the user's (bought, exchanged or taken free); a bank already owned stays once. */
    public static void addUserBank(ApiServer server, String user, String bankId) {
        if (owns(server, user, bankId)) return;
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", user);
        owned.addProperty("questionBankId", bankId);
        server.list(P, "userBanks").add(owned);
    }

    private static boolean owns(ApiServer server, String user, String bankId) {
        return user != null && !objects(server.list(P, "userBanks"),
                o -> user.equals(str(o, "userId")) && bankId.equals(str(o, "questionBankId"))).isEmpty();
    }

    /** The bank's payStatus for the user: 1 when they own it. */
    private int paid(String user, JsonObject bank) {
        return bank != null && owns(server, user, str(bank, "id")) ? 1 : 0;
    }

    // ---- small helpers ----

    private JsonObject bank(String id) {
        return server.find("start", "questionBanks", "id", id);
    }

    private JsonObject typeOf(int type) {
        JsonObject t = server.find(P, "questionTypes", "type", String.valueOf(type));
        return t != null ? t : new JsonObject();
    }

    private String typeId(int type) {
        return str(typeOf(type), "questionTypeId");
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    private static List<JsonObject> objects(JsonArray list, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparingInt(o -> num(o, "sort")));
        return list;
    }

    private static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        String s = p.getAsString();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }
}
