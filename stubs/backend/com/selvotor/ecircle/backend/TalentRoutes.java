/*
 * Stand-in backend (see Backend): home/Talent (电气人才): resumes and their search, positions, courses, schools, certificates.
 * The resumes (talent_resumes) are the ones the job-seeking screens write (ResumeRoutes) and MyJob lists (MyRoutes).
 */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;
import static com.selvotor.ecircle.backend.Backend.now;
import static com.selvotor.ecircle.backend.Backend.rows;

class TalentRoutes {

    /** The fields of a resume row in the lists (TalentModel.ResumeBean, ETalentListModel.ContentBean). */
    private static final String[] SUMMARY = {"id", "name", "avatar", "sex", "hascertauth", "position", "jobstatus",
            "minsalary", "maxsalary", "workyears", "city", "county", "isonjob"};

    static void register(Backend b) {
        // TalentActivity: notices, banners, the most collected/contacted public resumes, training directions
        b.on("employee/home", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : b.table("talent_resumes")) {
                if (visible(b, r, e)) hot.add(e.getAsJsonObject());
            }
            hot.sort((x, y) -> heat(b, str(y, "id")) - heat(b, str(x, "id")));
            JsonArray resumes = new JsonArray();
            for (JsonObject o : hot.subList(0, Math.min(5, hot.size()))) resumes.add(summary(o));
            JsonObject content = new JsonObject();
            content.add("notice", b.table("talent_notices"));
            content.add("banner", rows(b, "talent_banners", "place", "employee"));
            content.add("resume", resumes);
            content.add("direction", directions(b));
            return ok(content);
        });
        b.on("employee/filter_conditions", r -> b.table("talent_filters").size() == 0 ? fail("暂无数据") : ok(b.table("talent_filters").get(0)));
        // ETalentActivity: public resumes filtered by the params sent (empty = any), 10 a page
        b.on("employee/resume_list", r -> {
            JsonObject filters = b.table("talent_filters").get(0).getAsJsonObject();
            JsonObject years = code(filters, "workyearsfilter", r.get("workyears"));
            JsonObject salary = code(filters, "salaryfilter", r.get("salary"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("talent_resumes")) {
                int min = Integer.parseInt(str(e, "minsalary"));
                String label = str(ResumeRoutes.node(b.table("talent_positions"), str(e, "positionid")), "labelid");
                if (!visible(b, r, e) || !match(r, e, "cityid") || !match(r, e, "countyid") || !match(r, e, "positionid")
                        || !match(r, e, "jobstatus") || !match(r, e, "degree") || !match(r, e, "hascertauth")
                        || !r.get("labelid").matches("|0") && !r.get("labelid").equals(label)
                        || years != null && !str(years, "codename").equals(str(e, "workyears"))
                        || salary != null && (min < salary.get("min").getAsInt() || min >= salary.get("max").getAsInt())) continue;
                list.add(summary(e.getAsJsonObject()));
            }
            return page(list, r.num("page", 1), 10);
        });

        // ChooseWorkActivity: top categories with their sub-categories; ChooseWrokDetailActivity: a top's sub-categories with positions
        b.on("resume/position_category", r -> {
            JsonArray tops = new JsonArray();
            for (JsonElement e : b.table("talent_positions")) {
                JsonObject top = e.getAsJsonObject().deepCopy();
                for (JsonElement c : top.getAsJsonArray("children")) c.getAsJsonObject().remove("children");
                tops.add(top);
            }
            return tops.size() == 0 ? fail("暂无数据") : ok(tops);
        });
        b.on("resume/position_list", r -> {
            JsonObject top = b.find("talent_positions", "id", r.get("topcategoryid"));
            return top == null ? fail("暂无数据") : ok(top.get("children"));
        });

        // PersonResumeActivity: someone's resume with the viewer's collected state (the view is recorded as read)
        b.on("resume/other_info", r -> {
            JsonObject resume = b.find("talent_resumes", "id", r.get("resumeid"));
            if (resume == null || !visible(b, r, resume) && !str(resume, "uid").equals(uid(r))) return fail("该简历不存在或已隐藏");
            if (r.user != null) record(b, r, "read");
            JsonObject content = detail(resume);
            content.addProperty("iscollected", collection(b, uid(r), "5", str(resume, "id")) == null ? "0" : "1");
            return ok(content);
        });
        // resume/info (MyPersonResumeActivity, the user's own resume) is ResumeRoutes'
        b.on("resume/collection", r -> {
            JsonObject resume = b.find("talent_resumes", "id", r.get("id"));
            if (r.user == null) return answer("300", "请重新登录", null);
            if (resume == null) return fail("该简历不存在");
            return TabRoutes.toggle(b, r, "5", r.get("id"), str(resume, "name") + " " + str(resume, "position"), str(resume, "avatar"), str(resume, "city"), now());
        });
        b.on("resume/contact_record", r -> {
            if (r.user == null) return answer("300", "请重新登录", null);
            if (b.find("talent_resumes", "id", r.get("resumeid")) == null) return fail("该简历不存在");
            record(b, r, "contact");
            return answer("200", "已记录", null);
        });

        // CloudApplyActivity, StudyAssortActivity, StudyDetailActivity: courses
        b.on("course/home", r -> {
            JsonObject content = new JsonObject();
            content.add("banner", rows(b, "talent_banners", "place", "course"));
            content.add("direction", directions(b));
            return ok(content);
        });
        b.on("course/course_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : rows(b, "talent_courses", "directionid", r.get("directionid"))) list.add(course(b, c.getAsJsonObject()));
            return list.size() == 0 ? fail("暂无数据") : ok(list);
        });
        b.on("course/detail", r -> {
            JsonObject c = b.find("talent_courses", "id", r.get("id"));
            if (c == null) return fail("该课程不存在");
            JsonObject content = course(b, c);
            content.addProperty("iscollected", collection(b, uid(r), "4", r.get("id")) == null ? "0" : "1");
            return ok(content);
        });
        b.on("course/collection", r -> {
            JsonObject c = b.find("talent_courses", "id", r.get("id"));
            if (r.user == null) return answer("300", "请重新登录", null);
            if (c == null) return fail("该课程不存在");
            return TabRoutes.toggle(b, r, "4", r.get("id"), str(c, "name"), str(c, "thumbnail"), str(b.find("talent_directions", "id", str(c, "directionid")), "name"), now());
        });
        b.on("course/application", r -> {
            if (r.user == null) return answer("300", "请重新登录", null);
            JsonObject c = b.find("talent_courses", "id", r.get("courseid"));
            if (c == null) return fail("该课程不存在");
            if (r.get("name").isEmpty() || r.get("phone").length() != 11 || r.num("number", 0) <= 0 || r.get("expectedarea").isEmpty()) {
                return fail("报名信息不完整");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(b.nextId("talent_applications")));
            a.addProperty("uid", uid(r));
            a.addProperty("directionid", str(c, "directionid"));
            for (String k : new String[]{"courseid", "coursename", "name", "phone", "number", "expectedarea", "remarks"}) a.addProperty(k, r.get(k));
            a.addProperty("thumbnail", str(c, "thumbnail"));
            a.addProperty("createtime", now());
            b.table("talent_applications").add(a);
            // MyTraining lists the user's courses (my_trainings: id = course id, category = direction name)
            boolean listed = false;
            for (JsonElement t : rows(b, "my_trainings", "uid", uid(r))) listed |= str(t, "id").equals(str(c, "id"));
            if (!listed) {
                JsonObject t = new JsonObject();
                t.addProperty("uid", uid(r));
                t.addProperty("category", str(b.find("talent_directions", "id", str(c, "directionid")), "name"));
                t.addProperty("id", str(c, "id"));
                t.addProperty("name", str(c, "name"));
                b.table("my_trainings").add(t);
            }
            return answer("200", "报名成功", null);
        });

        // BusinessSchoolFragment: business-school courses; cooperative colleges and practice bases grouped by area
        b.on("education/commercial_college", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(b, "talent_schools", "kind", "commercial")) list.add(school(e));
            return list.size() == 0 ? fail("暂无数据") : ok(list);
        });
        b.on("education/cooperative_college", r -> byArea(b, "cooperative"));
        b.on("education/training_base", r -> byArea(b, "base"));
        // NoticeActivtiy (a notice's targeturl) and SchoolDetailActivity: a notice's page, a school's introduction
        b.rowPages("employee/notice/id/", "talent_notices", "title");
        b.rowPages("education/introduction/id/", "talent_schools", "name");

        // LRCFindActivity: a certificate by its holder's name and code
        b.on("cert/query", r -> {
            for (JsonElement e : rows(b, "talent_certs", "code", r.get("code"))) {
                if (str(e, "name").equals(r.get("owner"))) return ok(e);
            }
            return fail("证书不存在");
        });
    }

    /** An empty param matches any row; otherwise the row's field must equal it. */
    private static boolean match(Backend.Req r, JsonElement row, String key) {
        return r.get(key).isEmpty() || r.get(key).equals(str(row, key));
    }

    /** The filter option with this code number, or null for none. */
    private static JsonObject code(JsonObject filters, String list, String codeno) {
        for (JsonElement e : filters.getAsJsonArray(list)) {
            if (!codeno.isEmpty() && str(e, "codeno").equals(codeno)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Public (isshow "1") and not shielded from the viewer's company (a name in the resume's enterprises). */
    private static boolean visible(Backend b, Backend.Req r, JsonElement resume) {
        String company = r.user == null ? "" : str(b.find("my_enterprises", "uid", uid(r)), "name");
        for (JsonElement e : resume.getAsJsonObject().getAsJsonArray("enterprises")) {
            if (str(e, "name").equals(company)) return false;
        }
        return str(resume, "isshow").equals("1");
    }

    static JsonObject summary(JsonObject resume) {
        JsonObject o = new JsonObject();
        for (String k : SUMMARY) o.add(k, resume.get(k));
        JsonArray jobs = resume.getAsJsonArray("jobs");
        o.addProperty("jobposition", jobs.size() == 0 ? "" : str(jobs.get(0), "position"));
        o.addProperty("enterprise", jobs.size() == 0 ? "" : str(jobs.get(0), "enterprise"));
        return o;
    }

    private static JsonObject detail(JsonObject resume) {
        JsonObject o = resume.deepCopy();
        o.remove("uid");
        return o;
    }

    /** How often a resume was collected or contacted. */
    private static int heat(Backend b, String id) {
        int n = 0;
        for (JsonElement e : rows(b, "collections", "cid", id)) n += str(e, "type").equals("5") ? 1 : 0;
        for (JsonElement e : rows(b, "talent_records", "resumeid", id)) n += str(e, "type").equals("contact") ? 1 : 0;
        return n;
    }

    /** Notes that the user read or contacted a resume: one row per resume, the latest last (MyJob lists them latest first). */
    private static void record(Backend b, Backend.Req r, String type) {
        for (JsonElement e : rows(b, "talent_records", "uid", uid(r))) {
            if (str(e, "type").equals(type) && str(e, "resumeid").equals(r.get("resumeid"))) b.table("talent_records").remove(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(b.nextId("talent_records")));
        o.addProperty("uid", uid(r));
        o.addProperty("resumeid", r.get("resumeid"));
        o.addProperty("type", type);
        o.addProperty("createtime", now());
        b.table("talent_records").add(o);
    }

    private static JsonObject collection(Backend b, String uid, String type, String cid) {
        for (JsonElement e : rows(b, "collections", "uid", uid)) {
            if (str(e, "type").equals(type) && str(e, "cid").equals(cid)) return e.getAsJsonObject();
        }
        return null;
    }


    /** A course with its collection and application counts. */
    private static JsonObject course(Backend b, JsonObject c) {
        JsonObject o = c.deepCopy();
        int collected = 0;
        for (JsonElement e : rows(b, "collections", "cid", str(c, "id"))) collected += str(e, "type").equals("4") ? 1 : 0;
        o.addProperty("collectionnumber", String.valueOf(collected));
        o.addProperty("applicationnumber", String.valueOf(rows(b, "talent_applications", "courseid", str(c, "id")).size()));
        return o;
    }

    /** The training directions, each with the sums over its courses. */
    private static JsonArray directions(Backend b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("talent_directions")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            int[] sums = new int[3];
            for (JsonElement c : rows(b, "talent_courses", "directionid", str(d, "id"))) {
                JsonObject o = course(b, c.getAsJsonObject());
                String[] keys = {"studynumber", "collectionnumber", "applicationnumber"};
                for (int i = 0; i < 3; i++) sums[i] += Integer.parseInt(str(o, keys[i]));
            }
            d.addProperty("studynumber", String.valueOf(sums[0]));
            d.addProperty("collectionnumber", String.valueOf(sums[1]));
            d.addProperty("applicationnumber", String.valueOf(sums[2]));
            out.add(d);
        }
        return out;
    }

    private static JsonObject school(JsonElement e) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "thumbnail"}) o.add(k, e.getAsJsonObject().get(k));
        return o;
    }

    private static JsonObject byArea(Backend b, String kind) {
        JsonArray groups = new JsonArray();
        JsonObject byName = new JsonObject();
        for (JsonElement e : rows(b, "talent_schools", "kind", kind)) {
            if (!byName.has(str(e, "area"))) {
                JsonObject g = new JsonObject();
                g.addProperty("area", str(e, "area"));
                g.add("list", new JsonArray());
                byName.add(str(e, "area"), g);
                groups.add(g);
            }
            byName.getAsJsonObject(str(e, "area")).getAsJsonArray("list").add(school(e));
        }
        return groups.size() == 0 ? fail("暂无数据") : ok(groups);
    }
}
