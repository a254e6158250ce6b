/*
 * Stand-in for the app's backend (written for this project, not the real service):
 * the address analysis behind /order/auto_address (E40) and /OrderCenter/AnalyzeAdress (E60).
 * Finds a mobile number (with an optional extension), the province/city/county by their full
 * or short names in the seed's region table (a city or county alone determines its parents),
 * a 2-4 character name, and the detail after the county. Region names returned are full names.
 */
package com.nordeza.stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddressParser {

    private AddressParser() { }

    static class Result {
        String name = "", phone = "", virtualPhone = "", detail = "";
        Store.Region province, city, county;
    }

    private static class Match {
        final Store.Region region; final int start, end;
        Match(Store.Region region, int start, int end) { this.region = region; this.start = start; this.end = end; }
    }

    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1\\d{10})(?!\\d)(?:\\s*(?:转|分机|-|—|#|\\+)\\s*(\\d{1,6}))?");
    private static final Pattern LABEL = Pattern.compile("(收件人|收货人|联系人|姓名|联系电话|电话号码|手机号码|手机号|手机|电话|所在地区|详细地址|收货地址|地址)\\s*[:：]?");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]{2,4}$");
    private static final Pattern GLUED_NAME = Pattern.compile("^(.*[0-9A-Za-z号室楼栋座层户])([\\u4e00-\\u9fa5]{2,3})$");

    /** The analysis, or null when neither a region, a phone nor a name was found. */
    static Result parse(Store s, String text) {
        if (text == null) return null;
        String t = LABEL.matcher(text.replaceAll("[\\r\\n\\t,，;；、|]", " ")).replaceAll(" ");
        Result res = new Result();
        Matcher m = PHONE.matcher(t);
        if (m.find()) {
            res.phone = m.group(1);
            res.virtualPhone = m.group(2) == null ? "" : m.group(2);
            t = t.substring(0, m.start()) + " " + t.substring(m.end());
        }

        Match p = best(level(s, 1), t, 0, false, true);
        Match c = best(p == null ? level(s, 2) : children(s, p.region), t, p == null ? 0 : p.end, p != null, true);
        int pos = c != null ? c.end : p != null ? p.end : 0;
        List<Store.Region> counties = new ArrayList<>();
        if (c != null) counties = children(s, c.region);
        else if (p != null) for (Store.Region city : children(s, p.region)) counties.addAll(children(s, city));
        else counties = level(s, 3);
        Match d = best(counties, t, pos, p != null || c != null, p != null || c != null);

        res.county = d == null ? null : d.region;
        res.city = c != null ? c.region : d != null ? s.region(d.region.pid) : null;
        res.province = p != null ? p.region : res.city != null ? s.region(res.city.pid) : null;
        if (res.city == null && res.province != null && children(s, res.province).size() == 1) res.city = children(s, res.province).get(0);
        int start = p != null ? p.start : c != null ? c.start : d != null ? d.start : t.length();
        int end = d != null ? d.end : pos;
        if (res.province == null) start = end = t.length(); // no region: every token is name or detail

        // name: a 2-4 character token before the region, else one after the detail's first token
        List<String> before = tokens(t.substring(0, start)), after = tokens(t.substring(end));
        for (String tok : before) if (res.name.isEmpty() && NAME.matcher(tok).matches()) res.name = tok;
        before.remove(res.name);
        for (int i = 1; i < after.size() && res.name.isEmpty(); i++) {
            if (NAME.matcher(after.get(i)).matches()) res.name = after.remove(i);
        }
        if (res.name.isEmpty() && !after.isEmpty()) {
            Matcher g = GLUED_NAME.matcher(after.get(after.size() - 1));
            if (g.matches() && res.province != null) {
                after.set(after.size() - 1, g.group(1));
                res.name = g.group(2);
            }
        }
        if (res.province == null) after.addAll(before);
        res.detail = String.join(" ", after);
        if (res.province == null && res.phone.isEmpty() && res.name.isEmpty()) return null;
        return res;
    }

    private static List<String> tokens(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.trim().split("\\s+")) if (!x.isEmpty()) l.add(x);
        return l;
    }

    private static List<Store.Region> level(Store s, int level) {
        List<Store.Region> l = new ArrayList<>();
        for (Store.Region r : s.regions.values()) if (r.level == level) l.add(r);
        return l;
    }

    private static List<Store.Region> children(Store s, Store.Region parent) {
        List<Store.Region> l = new ArrayList<>();
        for (Store.Region r : s.regions.values()) if (r.pid == parent.id) l.add(r);
        return l;
    }

    /**
     * The earliest (then longest) occurrence of a region's full or short name at or after from.
     * Anchored: it must start right there (spaces aside). Short names only when allowShort.
     */
    private static Match best(List<Store.Region> regions, String t, int from, boolean anchored, boolean allowShort) {
        int at = from;
        while (at < t.length() && Character.isWhitespace(t.charAt(at))) at++;
        Match best = null;
        for (Store.Region r : regions) {
            for (String form : new String[]{r.name, allowShort || r.level < 3 ? r.shortname : null}) {
                if (form == null || form.length() < 2) continue;
                int i = anchored ? (t.startsWith(form, at) ? at : -1) : t.indexOf(form, from);
                if (i < 0) continue;
                if (best == null || i < best.start || (i == best.start && i + form.length() > best.end)) best = new Match(r, i, i + form.length());
            }
        }
        return best;
    }
}
