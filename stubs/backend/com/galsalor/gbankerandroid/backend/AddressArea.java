package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery addresses (DeliveryManager: list, detail, add, update, delete) and the region tree the
 * address editor picks from (province, city, county; GB/T 2260 codes).
 */
public class AddressArea implements Area {

    /** One delivery address of a user. */
    public static class Address {
        public final String id;
        public String receiverName;
        public String phone;
        public String postCode;
        public String provinceCode;
        public String cityCode;
        /** "" when the city has no county level. */
        public String countyCode;
        /** The street part ("lastMile"). */
        public String detail;

        public Address(String id) {
            this.id = id;
        }

        /** Province, city, county and street, as a parcel label shows it. */
        public String fullAddress() {
            return nameOf(provinceCode) + nameOf(cityCode) + nameOf(countyCode) + detail;
        }
    }

    /** code -> name, and parent code -> children codes ("" is the root). */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();
    private static final Map<String, List<String>> CHILDREN = new LinkedHashMap<>();

    static {
        region("", "330000", "浙江省");
        region("330000", "330100", "杭州市");
        region("330100", "330106", "西湖区");
        region("330100", "330110", "余杭区");
        region("330000", "330200", "宁波市");
        region("330200", "330203", "海曙区");
        region("", "110000", "北京市");
        region("110000", "110100", "北京市");
        region("110100", "110105", "朝阳区");
        region("110100", "110108", "海淀区");
        region("", "440000", "广东省");
        region("440000", "440300", "深圳市");
        region("440300", "440304", "福田区");
        region("440300", "440305", "南山区");
        region("440000", "441900", "东莞市");
    }

    private static void region(String parent, String code, String name) {
        NAMES.put(code, name);
        List<String> list = CHILDREN.get(parent);
        if (list == null) {
            list = new ArrayList<>();
            CHILDREN.put(parent, list);
        }
        list.add(code);
        if (!CHILDREN.containsKey(code)) {
            CHILDREN.put(code, new ArrayList<String>());
        }
    }

    static String nameOf(String code) {
        String name = code == null ? null : NAMES.get(code);
        return name == null ? "" : name;
    }

    private static boolean isChild(String parent, String code) {
        List<String> list = CHILDREN.get(parent);
        return code != null && list != null && list.contains(code);
    }

    @Override
    public void register(BackendServer server) {
        // The demo user has one address to send physical gold to.
        User demo = server.getState().findUser(BackendState.DEMO_PHONE);
        if (demo != null && demo.addresses.isEmpty()) {
            Address a = new Address(server.getState().nextId("A"));
            a.receiverName = "张三";
            a.phone = BackendState.DEMO_PHONE;
            a.postCode = "310012";
            a.provinceCode = "330000";
            a.cityCode = "330100";
            a.countyCode = "330106";
            a.detail = "文三路90号东部软件园1号楼";
            demo.addresses.add(a);
        }
        server.query("server/info/getRegionInfoList", false, this::regions);
        server.query("user/address/getUserAddressList", true, this::list);
        server.query("user/address/getUserAddressById", true, this::detail);
        server.query("user/address/insertUserAddress", true, this::insert);
        server.query("user/address/updateUserAddress", true, this::update);
        server.query("user/address/deleteUserAddress", true, this::delete);
    }

    /** The children of parentCode ("" for the provinces). */
    private Reply regions(Call call) {
        String parent = call.param("parentCode", "");
        List<String> codes = CHILDREN.get(parent);
        if (codes == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "地区不存在");
        }
        JsonArray arr = new JsonArray();
        for (String code : codes) {
            JsonObject o = new JsonObject();
            o.addProperty("id", code);
            o.addProperty("name", NAMES.get(code));
            arr.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("regionList", arr);
        return Reply.ok(data);
    }

    private Reply list(Call call) {
        JsonArray arr = new JsonArray();
        for (Address a : call.requireUser().addresses) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("receiverName", a.receiverName);
            o.addProperty("contacterPhone", a.phone);
            o.addProperty("postCode", a.postCode);
            o.addProperty("fullAddress", a.fullAddress());
            arr.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("addressList", arr);
        return Reply.ok(data);
    }

    private Reply detail(Call call) {
        Address a = find(call.requireUser(), call.param("addressId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("receiverName", a.receiverName);
        o.addProperty("contacterPhone", a.phone);
        o.addProperty("postCode", a.postCode);
        o.addProperty("provinceCode", a.provinceCode);
        o.addProperty("provinceName", nameOf(a.provinceCode));
        o.addProperty("cityCode", a.cityCode);
        o.addProperty("cityName", nameOf(a.cityCode));
        o.addProperty("countyCode", a.countyCode);
        o.addProperty("countyName", nameOf(a.countyCode));
        o.addProperty("lastMile", a.detail);
        return Reply.ok(o);
    }

    private Reply insert(Call call) {
        User u = call.requireUser();
        Address a = new Address(call.state().nextId("A"));
        fill(call, a);
        u.addresses.add(a);
        return Reply.ok("添加成功", null);
    }

    private Reply update(Call call) {
        Address a = find(call.requireUser(), call.param("addressId"));
        Address changed = new Address(a.id);
        fill(call, changed);
        a.receiverName = changed.receiverName;
        a.phone = changed.phone;
        a.postCode = changed.postCode;
        a.provinceCode = changed.provinceCode;
        a.cityCode = changed.cityCode;
        a.countyCode = changed.countyCode;
        a.detail = changed.detail;
        return Reply.ok("修改成功", null);
    }

    private Reply delete(Call call) {
        User u = call.requireUser();
        u.addresses.remove(find(u, call.param("addressId")));
        return Reply.ok("删除成功", null);
    }

    static Address find(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "收货地址不存在");
    }

    /** Reads and checks the fields the editor sends. */
    private static void fill(Call call, Address a) {
        a.receiverName = call.require("receiverName", "请填写收货人");
        a.phone = call.require("contacterPhone", "请填写联系电话");
        if (!a.phone.matches("1\\d{10}")) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "联系电话格式不正确");
        }
        a.postCode = call.require("postCode", "请填写邮政编码");
        if (!a.postCode.matches("\\d{6}")) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "邮政编码格式不正确");
        }
        a.provinceCode = call.param("provinceCode");
        a.cityCode = call.param("cityCode");
        a.countyCode = call.param("countyCode", "");
        if (!isChild("", a.provinceCode) || !isChild(a.provinceCode, a.cityCode)
                || (!a.countyCode.isEmpty() && !isChild(a.cityCode, a.countyCode))) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "请选择正确的省市区");
        }
        a.detail = call.require("fullAddress", "请填写详细地址");
    }
}
