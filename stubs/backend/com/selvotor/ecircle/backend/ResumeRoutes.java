/* Stand-in backend (see Backend): job seeking (my/findwork): the resume options, the user's own resume and its editors. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.str;
import static com.selvotor.ecircle.backend.Backend.uid;

/**
 * A resume is one row of talent_resumes (the table the Talent lists read, TalentRoutes) in the shape resume/info answers
 * (ResumeInfo.content), with the user's uid and the ids behind its names (positionid, industryid, workyearsno,
 * provinceid...); its jobs, educations, certs and shielded enterprises are arrays inside it. Position ids are those
 * the pickers get from talent_positions, the certificates checked by resume/cert_auth those of talent_certs (both read only).
 */
class ResumeRoutes {

    private static final String[] RESUME = {"avatar", "name", "sex", "phone", "email", "degree", "workyears", "jobstatus",
            "positionid", "industryid", "minsalary", "maxsalary", "provinceid", "province", "cityid", "city", "countyid",
            "county", "introduction"};
    private static final String[] MODIFY = concat(RESUME, "isshow");
    private static final String[] JOB = {"enterprise", "positionid", "industryid", "startdate", "enddate", "description"};
    private static final String[] JOB_SUBMIT = {"enterprise", "jobpositionid", "jobindustryid", "jobstartdate", "jobenddate", "description"};
    private static final String[] EDU = {"school", "major", "degree", "startdate", "enddate", "experience"};
    private static final String[] EDU_SUBMIT = {"school", "major", "edudegree", "edustartdate", "eduenddate", "experience"};

    interface Own {
        JsonObject answer(Backend.Req r, JsonObject resume);
    }

    static void register(Backend b) {
        // MyFindWorkActivity, ContinueActivity: the option lists of the resume forms
        b.on("resume/options", r -> {
            JsonObject content = new JsonObject();
            content.add("degree", b.table("resume_degrees"));
            content.add("workyears", b.table("resume_workyears"));
            content.add("jobstatus", b.table("resume_jobstatus"));
            content.add("industry", b.table("resume_industries"));
            return ok(content);
        });
        // MyGoodnessActivity: the wizard's draft becomes the user's resume with its first job and education
        b.on("resume/submit", r -> {
            if (r.user == null) return answer("300", "请重新登录", null);
            if (b.find("talent_resumes", "uid", uid(r)) != null) return fail("您已创建过简历");
            JsonObject cv = new JsonObject(), job = new JsonObject(), edu = new JsonObject();
            String id = String.valueOf(b.nextId("talent_resumes"));
            cv.addProperty("id", id);
            cv.addProperty("uid", uid(r));
            cv.addProperty("hascertauth", "0");
            cv.addProperty("isshow", "1");
            String err = fill(b, cv, r, RESUME, RESUME, false);
            if (err == null) err = fill(b, job, r, JOB_SUBMIT, JOB, false);
            if (err == null) err = fill(b, edu, r, EDU_SUBMIT, EDU, false);
            if (err != null) return fail(err);
            job.addProperty("id", nextIn(b, "jobs"));
            edu.addProperty("id", nextIn(b, "educations"));
            cv.add("jobs", new JsonArray());
            cv.getAsJsonArray("jobs").add(job);
            cv.add("educations", new JsonArray());
            cv.getAsJsonArray("educations").add(edu);
            cv.add("certs", new JsonArray());
            cv.add("enterprises", new JsonArray());
            sort(cv);
            b.table("talent_resumes").add(cv);
            r.user.addProperty("resumeid", id);
            JsonObject content = new JsonObject();
            content.addProperty("resumeid", id);
            return answer("200", "提交成功", content);
        });
        // ContinueActivity, MyPersonResumeActivity: the user's own resume
        b.on("resume/info", own(b, (r, cv) -> ok(cv)));
        // ContinueActivity (isshow), FindPersonInfoActivity, EidtNameActivity, MyGoodnessActivity, DirseWorkActivity
        b.on("resume/modify", own(b, (r, cv) -> {
            if (Collections.disjoint(r.params.keySet(), Arrays.asList(MODIFY))) return fail("没有要修改的内容");
            String err = fill(b, cv, r, MODIFY, MODIFY, true);
            return err == null ? answer("200", "修改成功", null) : fail(err);
        }));
        // AddExpericeActivity, EducationExpericeAcitvity: an entry added, or with id changed ("" keeps a field)
        b.on("resume/job_experience", own(b, (r, cv) -> entry(b, r, cv, "jobs", JOB)));
        b.on("resume/education_experience", own(b, (r, cv) -> entry(b, r, cv, "educations", EDU)));
        // ScreenCompanyActivity: the companies that shall not see the resume
        b.on("resume/shield_enterprise", own(b, (r, cv) -> {
            String name = r.get("enterprise").trim();
            JsonArray list = cv.getAsJsonArray("enterprises");
            if (name.isEmpty() || name.length() > 20) return fail("请输入20字以内的公司名称");
            if (list.size() >= 3) return fail("最多屏蔽3家公司");
            for (JsonElement e : list) {
                if (str(e, "name").equals(name)) return fail("该公司已屏蔽");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", nextIn(b, "enterprises"));
            e.addProperty("name", name);
            list.add(e);
            JsonObject content = new JsonObject();
            content.addProperty("enterprise", name);
            content.add("id", e.get("id"));
            return answer("200", "屏蔽成功", content);
        }));
        b.on("resume/delete_shield_enterprise", own(b, (r, cv) -> {
            JsonObject e = byId(cv.getAsJsonArray("enterprises"), r.get("id"));
            if (e != null) cv.getAsJsonArray("enterprises").remove(e);
            return answer("200", e == null ? "删除失败" : "删除成功", null);
        }));
        // AuthBusinessActivity: a business-school certificate (holder's name and number) certifies the resume
        b.on("resume/cert_auth", own(b, (r, cv) -> {
            for (JsonElement e : b.table("talent_certs")) {
                if (!str(e, "code").equals(r.get("code")) || !str(e, "name").equals(r.get("owner"))) continue;
                JsonObject cert = new JsonObject();
                cert.add("certname", e.getAsJsonObject().get("certname"));
                cert.add("code", e.getAsJsonObject().get("code"));
                cert.addProperty("description", "有效期" + str(e, "startdate") + "至" + str(e, "enddate"));
                cv.getAsJsonArray("certs").add(cert);
                cv.addProperty("hascertauth", "1");
                JsonObject content = new JsonObject();
                content.addProperty("hascertauth", "1");
                return answer("200", "认证成功", content);
            }
            return fail("姓名或证书编号有误");
        }));
        // HowToGetActivity (own resume → 如何获得): how the certification is had
        b.pages("resume_pages");
    }

    /** A route on the logged-in user's resume: 300 without a login, 400 without a resume. */
    private static Backend.Route own(Backend b, Own route) {
        return r -> {
            if (r.user == null) return answer("300", "请重新登录", null);
            JsonObject cv = b.find("talent_resumes", "uid", uid(r));
            return cv == null ? fail("您还没有创建简历") : route.answer(r, cv);
        };
    }

    private static JsonObject entry(Backend b, Backend.Req r, JsonObject cv, String list, String[] fields) {
        String id = r.get("id");
        JsonObject e = id.isEmpty() ? new JsonObject() : byId(cv.getAsJsonArray(list), id);
        if (e == null) return fail("该经历不存在");
        String err = fill(b, e, r, fields, fields, !id.isEmpty());
        if (err != null) return fail(err);
        if (id.isEmpty()) {
            e.addProperty("id", nextIn(b, list));
            cv.getAsJsonArray(list).add(e);
        }
        sort(cv);
        return answer("200", id.isEmpty() ? "增加成功" : "修改成功", null);
    }

    /** Sets the fields from the params; an empty param is skipped when partial, else an error. */
    private static String fill(Backend b, JsonObject o, Backend.Req r, String[] params, String[] fields, boolean partial) {
        for (int i = 0; i < params.length; i++) {
            String v = r.get(params[i]);
            if (v.isEmpty() && partial) continue;
            String err = v.isEmpty() ? "请填写完整信息" : set(b, o, fields[i], v);
            if (err != null) return err;
        }
        return null;
    }

    /** One field: ids also set their names, salaries are whole thousands, "2037-12-31" (the app's 至今) is stored as 至今. */
    private static String set(Backend b, JsonObject o, String key, String v) {
        switch (key) {
            case "workyears":
                return named(o, b.find("resume_workyears", "codeno", v), "workyearsno", v, key, "codename", "请选择工作年限");
            case "industryid":
                return named(o, b.find("resume_industries", "id", v), key, v, "industry", "name", "请选择行业");
            case "positionid":
                return named(o, node(b.table("talent_positions"), v), key, v, "position", "name", "请选择职位");
            case "minsalary":
            case "maxsalary":
                if (!v.matches("\\d+")) return "请选择期望月薪";
                break;
            case "email":
                if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "您输入正确的邮箱地址";
                break;
            case "avatar":
                if (!v.startsWith("http")) v = "http://file.sample-files.example/" + v;
                break;
            case "startdate":
            case "enddate":
                if (v.startsWith("2037-12-31")) v = "至今";
                break;
        }
        o.addProperty(key, v);
        return null;
    }

    private static String named(JsonObject o, JsonObject row, String idKey, String id, String key, String field, String err) {
        if (row == null) return err;
        o.addProperty(idKey, id);
        o.add(key, row.get(field));
        return null;
    }

    /** The node of this id anywhere in a tree of {id, name, children}. */
    static JsonObject node(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) return o;
            JsonObject found = o.has("children") ? node(o.getAsJsonArray("children"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Jobs newest first; isonjob tells whether the newest lasts till now. */
    private static void sort(JsonObject cv) {
        List<JsonElement> jobs = new ArrayList<>();
        cv.getAsJsonArray("jobs").forEach(jobs::add);
        jobs.sort((x, y) -> month(y) - month(x));
        JsonArray sorted = new JsonArray();
        jobs.forEach(sorted::add);
        cv.add("jobs", sorted);
        cv.addProperty("isonjob", sorted.size() > 0 && str(sorted.get(0), "enddate").equals("至今") ? "1" : "0");
    }

    private static int month(JsonElement job) {
        String[] p = str(job, "startdate").split("\\D+");
        return Integer.parseInt(p[0]) * 100 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    /** The next id of an entry list, counted over all resumes. */
    private static String nextIn(Backend b, String list) {
        int max = 0;
        for (JsonElement cv : b.table("talent_resumes")) {
            for (JsonElement e : cv.getAsJsonObject().getAsJsonArray(list)) max = Math.max(max, Integer.parseInt(str(e, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e, "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String[] concat(String[] a, String b) {
        String[] out = Arrays.copyOf(a, a.length + 1);
        out[a.length] = b;
        return out;
    }
}
