/* Stand-in backend (see Backend): e兑付 (honour/*): rates, the interest calculator, financing applications and their orders. */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.selvotor.ecircle.backend.Backend.answer;
import static com.selvotor.ecircle.backend.Backend.fail;
import static com.selvotor.ecircle.backend.Backend.html;
import static com.selvotor.ecircle.backend.Backend.ok;
import static com.selvotor.ecircle.backend.Backend.page;
import static com.selvotor.ecircle.backend.Backend.now;

class EpayRoutes {

    /** Where an order has ended: the history list; every other status is ongoing. */
    private static final List<String> HISTORY = Arrays.asList("13", "40", "41", "42", "43");

    static void register(Backend b) {
        // EPayActivity: the carousel and, per bank type, its lowest rate; EPayHomeDetailActivity: one type's rates
        b.on("honour/banners", r -> b.table("epay_banners").size() == 0 ? fail("暂无数据") : ok(b.table("epay_banners")));
        b.on("honour/lowest_rate_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("epay_banks")) {
                JsonObject bank = e.getAsJsonObject(), low = null;
                for (JsonElement rate : bank.getAsJsonArray("rates")) {
                    if (low == null || num(rate.getAsJsonObject(), "annualrate") < num(low, "annualrate")) low = rate.getAsJsonObject();
                }
                if (low == null) continue;
                JsonObject row = new JsonObject();
                row.add("id", bank.get("id"));
                row.add("name", bank.get("name"));
                row.add("annualrate", low.get("annualrate"));
                row.add("monthlyrate", low.get("monthlyrate"));
                list.add(row);
            }
            return list.size() == 0 ? fail("暂无数据") : ok(list);
        });
        b.on("honour/rate_detail", r -> {
            JsonObject bank = b.find("epay_banks", "id", r.get("id"));
            if (bank == null) return fail("暂无数据");
            JsonObject content = new JsonObject();
            content.add("list", bank.get("rates"));
            content.add("remarks", bank.get("remarks"));
            return ok(content);
        });
        // CalculatorActivity: bank types with their bill types, and the discount of an amount (in 10,000 yuan)
        b.on("honour/rate_option", r -> ok(b.table("epay_banks")));
        b.on("honour/calculate_interest", r -> {
            JsonObject rate = rate(b, r.get("rateid"));
            if (rate == null) return fail("请选择票据类型");
            try {
                JsonObject result = interest(r.get("money"), rate, r.get("issuingdate"), r.get("duedate"));
                return result == null ? fail("到期日期须晚于融资日期") : ok(result);
            } catch (ParseException | NumberFormatException e) {
                return fail("请输入正确的金额和日期");
            }
        });

        // ToFinaceActivity: a new application, in review, of the logged-in user
        b.on("honour/finance", r -> {
            if (r.user == null) return relogin();
            for (String key : new String[]{"frontpic", "reversepics", "accountname", "account", "bank"}) {
                if (r.get(key).trim().isEmpty()) return fail("请完善融资信息");
            }
            JsonObject o = new JsonObject();
            int id = b.nextId("epay_orders");
            o.addProperty("id", id);
            o.addProperty("uid", r.user.get("uid").getAsString());
            o.addProperty("code", "E" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
            o.addProperty("createtime", now());
            for (String key : new String[]{"accountname", "account", "bank", "remarks", "bankcode", "frontpic"}) o.addProperty(key, r.get(key));
            JsonArray pics = new JsonArray();
            for (String pic : r.get("reversepics").split(",")) pics.add(pic);
            o.add("reversepics", pics);
            o.add("log", new JsonArray());
            move(b, o, "1");
            b.table("epay_orders").add(o);
            return answer("200", "提交成功", null);
        });

        // OrderFormActivity: the user's ongoing or ended orders, newest first, 6 a page
        b.on("honour/order_list", r -> {
            if (r.user == null) return relogin();
            JsonArray list = new JsonArray();
            JsonArray all = b.table("epay_orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                String status = o.get("status").getAsString();
                if (!o.get("uid").getAsString().equals(r.user.get("uid").getAsString())) continue;
                if (HISTORY.contains(status) != r.get("state").equals("history")) continue;
                JsonObject row = state(b, status);
                row.add("id", o.get("id"));
                row.add("operationtime", o.get(HISTORY.contains(status) ? "operationtime" : "createtime"));
                list.add(row);
            }
            return page(list, r.num("page", 1), 6);
        });

        // OrderFormDetailActivity: the order; before the platform has recorded the draft it shows the photos sent
        b.on("honour/order_detail", r -> {
            JsonObject o = order(b, r);
            if (o == null) return fail("订单不存在");
            JsonObject content = new JsonObject(), status = state(b, o.get("status").getAsString());
            status.add("operationtime", o.get("createtime"));
            status.addProperty("remainingdays", "");
            status.addProperty("remaininghours", "");
            JsonObject collection = new JsonObject();
            for (String key : new String[]{"createtime", "accountname", "bank", "bankcode", "account", "remarks"}) collection.add(key, o.get(key));
            content.add("collection", collection);
            JsonObject draft = o.has("draftid") ? b.find("epay_drafts", "id", o.get("draftid").getAsString()) : null;
            if (draft != null) {
                JsonObject info = new JsonObject();
                info.add("draftid", draft.get("id"));
                for (String key : new String[]{"money", "issuingdate", "duedate", "code"}) info.add(key, draft.get(key));
                content.add("draftinfo", info);
                long left = 0;
                try {
                    left = new SimpleDateFormat("yyyy-MM-dd").parse(draft.get("duedate").getAsString()).getTime() - System.currentTimeMillis();
                } catch (ParseException e) {
                    left = 0;
                }
                if (left > 0 && !HISTORY.contains(o.get("status").getAsString())) {
                    status.addProperty("remainingdays", String.valueOf(left / 86400000));
                    status.addProperty("remaininghours", String.valueOf(left % 86400000 / 3600000));
                }
                JsonObject rate = o.has("rateid") ? rate(b, o.get("rateid").getAsString()) : null;
                if (rate != null) {
                    try {
                        content.add("interest", interest(new BigDecimal(draft.get("money").getAsString()).movePointLeft(4).toPlainString(), rate,
                                o.get("createtime").getAsString().substring(0, 10), draft.get("duedate").getAsString()));
                    } catch (ParseException e) {
                        throw new IllegalStateException(e);
                    }
                }
            } else {
                JsonObject pics = new JsonObject();
                pics.add("frontpic", o.get("frontpic"));
                JsonArray reverse = new JsonArray();
                for (JsonElement pic : o.getAsJsonArray("reversepics")) {
                    JsonObject p = new JsonObject();
                    p.add("pic", pic);
                    reverse.add(p);
                }
                pics.add("reversepics", reverse);
                content.add("draftpic", pics);
            }
            content.add("status", status);
            if (o.has("factor")) content.add("factor", o.get("factor"));
            if (o.has("exception")) content.add("exception", o.get("exception"));
            return ok(content);
        });

        // The user's moves of an order (OrderFormDetailActivity, GuideAndAboutEActivity's agreement)
        b.on("honour/cancel_order", r -> {
            JsonObject o = order(b, r);
            if (o == null) return fail("订单不存在");
            if (!Arrays.asList("1", "2", "3", "4", "5").contains(o.get("status").getAsString())) return fail("当前订单状态不可取消");
            if (r.get("cancelreason").trim().isEmpty()) return fail("请填写取消原因");
            JsonObject exception = new JsonObject();
            exception.addProperty("name", "取消原因");
            exception.addProperty("reason", r.get("cancelreason"));
            o.add("exception", exception);
            move(b, o, "40");
            return answer("200", "订单已取消", null);
        });
        b.on("honour/confirm_interest", r -> step(b, r, "5", "6", "已确认融资款"));
        b.on("honour/confirm_endorsement", r -> step(b, r, "8", "9", "已确认申请背书"));
        b.on("honour/confirm_receipt", r -> step(b, r, "12", "13", "已确认到款"));

        // StateMsgActivity: the order's number and its log, newest first; DraftDetailActivity: a recorded draft
        b.on("honour/order_log", r -> {
            JsonObject o = order(b, r);
            if (o == null) return fail("订单不存在");
            JsonArray log = new JsonArray();
            JsonArray all = o.getAsJsonArray("log");
            for (int i = all.size() - 1; i >= 0; i--) log.add(all.get(i));
            JsonObject content = new JsonObject();
            content.add("code", o.get("code"));
            content.add("log", log);
            return ok(content);
        });
        b.on("honour/draft_info", r -> {
            JsonObject draft = b.find("epay_drafts", "id", r.get("draftid"));
            return draft == null ? fail("暂无汇票信息") : ok(draft);
        });

        // GuideAndAboutEActivity: the guide and about pages (and BankTypeActivity's bank types), and an order's financing
        // agreement, whose process() answers the app's bridge "success" only while the order awaits the user's confirmation (status 5)
        b.pages("epay_pages");
        b.page("honour/agreement/id/", r -> {
            String id = r.path.replaceAll(".*/|\\.html$", "");
            JsonObject o = order(b, new Backend.Req(r.path, Collections.singletonMap("id", id), r.user, r.files));
            JsonObject draft = o == null || !o.has("rateid") ? null : b.find("epay_drafts", "id", o.get("draftid").getAsString());
            if (draft == null) return html("融资协议", "订单不存在", "fail");
            return html("融资协议", "融资方" + o.get("accountname").getAsString() + "以票号" + draft.get("code").getAsString() + "、金额"
                    + draft.get("money").getAsString() + "元的汇票申请融资，年化贴现率" + rate(b, o.get("rateid").getAsString()).get("annualrate").getAsString()
                    + "%。", o.get("status").getAsString().equals("5") ? "success" : "fail");
        });
    }

    private static JsonObject relogin() {
        return answer("300", "请重新登录", null);
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(o.get(key).getAsString());
    }

    /** The logged-in user's order named by the id param, or null. */
    private static JsonObject order(Backend b, Backend.Req r) {
        JsonObject o = b.find("epay_orders", "id", r.get("id"));
        return r.user == null || o == null || !o.get("uid").equals(r.user.get("uid")) ? null : o;
    }

    /** A status's prompt and icon, as the list rows and the detail carry them. */
    private static JsonObject state(Backend b, String status) {
        JsonObject s = b.find("epay_states", "status", status).deepCopy();
        s.addProperty("status", status);
        return s;
    }

    /** Puts the order in a status and logs it. */
    private static void move(Backend b, JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("operationtime", now());
        JsonObject entry = new JsonObject();
        entry.add("prompt", b.find("epay_states", "status", status).get("prompt"));
        entry.addProperty("operationtime", now());
        o.getAsJsonArray("log").add(entry);
    }

    private static JsonObject step(Backend b, Backend.Req r, String from, String to, String msg) {
        JsonObject o = order(b, r);
        if (o == null) return fail("订单不存在");
        if (!o.get("status").getAsString().equals(from)) return fail("当前订单状态不可操作");
        move(b, o, to);
        return answer("200", msg, null);
    }

    /** A bill type (rate) by id, from any bank type. */
    private static JsonObject rate(Backend b, String id) {
        for (JsonElement bank : b.table("epay_banks")) {
            for (JsonElement rate : bank.getAsJsonObject().getAsJsonArray("rates")) {
                if (rate.getAsJsonObject().get("id").getAsString().equals(id)) return rate.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Discount of money (10,000 yuan) at the rate's annual percentage over the days from issuing to due, the due day
     * moved past a weekend (adjustment days), on a 360-day year; null when due is not after issuing (a zero amount throws).
     */
    private static JsonObject interest(String money, JsonObject rate, String issuing, String due) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        end.setTime(day.parse(due));
        long days = (end.getTimeInMillis() - day.parse(issuing).getTime() + 3600000) / 86400000;
        BigDecimal amount = new BigDecimal(money).multiply(BigDecimal.valueOf(10000)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) throw new NumberFormatException(money);
        if (days <= 0) return null;
        int adjust = end.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? 2 : end.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
        BigDecimal perDay = new BigDecimal(rate.get("annualrate").getAsString()).divide(BigDecimal.valueOf(36000), 12, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(days + adjust));
        BigDecimal interest = amount.multiply(perDay).setScale(2, RoundingMode.HALF_UP);
        BigDecimal payable = amount.subtract(interest);
        JsonObject o = new JsonObject();
        o.addProperty("adjustdaynumber", String.valueOf(adjust));
        o.addProperty("daynumber", String.valueOf(days + adjust));
        o.addProperty("customrate", rate.get("annualrate").getAsString() + "%");
        o.addProperty("hundredinterest", BigDecimal.valueOf(100000).multiply(perDay).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("interest", interest.toPlainString());
        o.addProperty("payablemoney", payable.toPlainString());
        o.addProperty("payablemoneyzh", chinese(payable));
        return o;
    }

    /** An amount in Chinese capitals, e.g. 壹拾万元整. */
    private static String chinese(BigDecimal amount) {
        long n = amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        if (n == 0) return "零元整";
        String s = "";
        for (int i = 0; n > 0; i++, n /= 10) s = "零壹贰叁肆伍陆柒捌玖".charAt((int) (n % 10)) + "" + "分角元拾佰仟万拾佰仟亿拾佰仟".charAt(i) + s;
        s = s.replaceAll("零[拾佰仟角分]", "零").replaceAll("零+", "零").replaceAll("零([万亿元])", "$1")
                .replace("亿万", "亿").replaceAll("零$", "").replaceAll("^元", "");
        return s.endsWith("元") || s.endsWith("角") ? s + "整" : s;
    }
}
