/*
 * Replacement for the ERP server that the terminal talks to (it can't be had here): a small HTTP
 * server that loads erp-seed.json into memory and computes every answer from that state and the
 * request. Tests start it on a free port; main() starts it on the port of APIConstants.erpUrl.
 * Tokens are issued by Login and not checked, as the app sends them on some calls only.
 */
package erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennono.vehicledispatchterminal.network.APIConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ErpServer {
    /**
     * Task time fields in the order task states fill them; updateTask maps states 2, 3 and 4 or 5
     * onto indexes 0, 1 and 2.
     */
    private static final String[] TIMES = {"transferTime", "cominTime", "outTime"};
    private final HttpServer server;
    private final JSONArray users;
    private final JSONArray vehicles;
    private final JSONArray tasks;
    private final JSONArray unusual;
    /**
     * Device code to push registration id; a later call for the same device replaces the earlier
     * id.
     */
    private final JSONObject registrations = new JSONObject();
    /**
     * Appended by saveCheck; read only through the copy that repairs() returns.
     */
    private final List<JSONObject> repairs = new ArrayList<>();

    public ErpServer(int port) throws IOException {
        JSONObject seed;
        // The seed must sit at the classpath root; the whole file is read before any field is set.
        try (InputStream in = ErpServer.class.getResourceAsStream("/erp-seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        users = seed.getJSONArray("users");
        vehicles = seed.getJSONArray("vehicles");
        tasks = seed.getJSONArray("tasks");
        unusual = seed.getJSONArray("unusual");
        // The seed gives the times of day of today's tasks.
        for (int i = 0; i < tasks.size(); i++) {
            for (String time : TIMES) {
                String value = tasks.getJSONObject(i).getString(time);
                if (value != null && !value.isEmpty()) {
                    // A seed value of "08:30" becomes today's ISO date, a space and 08:30, the
                    // same yyyy-MM-dd HH:mm shape updateTask writes and history parses.
                    tasks.getJSONObject(i).put(time, LocalDate.now() + " " + value);
                }
            }
        }
        // Bound to loopback only; with port 0 the system picks a free port, which url() reports. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        // The port comes from the configured URL; if that URL names no port, getPort() gives -1
        // and the socket address is rejected.
        new ErpServer(new URL(APIConstants.erpUrl).getPort());
        System.out.println("ERP server replacement listening at " + APIConstants.erpUrl);
    }

    public String url() {
        // Uses the port actually bound, so it is right even when the server was created with port
        // 0.
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The list is copied under the lock so callers can iterate while requests keep adding; the
     * repair objects themselves are shared.
     */
    public synchronized List<JSONObject> repairs() {
        return new ArrayList<>(repairs);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // Form bodies are decoded as fields, an empty body gives an empty request and anything
        // else is parsed as JSON; query strings are never read.
        JSONObject request = type != null && type.startsWith("application/x-www-form-urlencoded") ? form(body)
                : body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        JSONObject answer;
        synchronized (this) {
            // Lower-casing lets "/appApi/App/Login" match the "/appapi/app/login" case.
            answer = answer(exchange.getRequestURI().getPath().toLowerCase(), request);
        }
        // An unknown path gives null here and is sent as a 404 with status 0.
        byte[] bytes = (answer == null ? "{\"status\":0,\"msg\":\"not found\"}" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject form(String body) {
        JSONObject fields = new JSONObject();
        // For "account=a+b&x&=y" the result is account "a b"; pairs with no key or no '=' are
        // dropped, and a repeated key keeps its last value.
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private JSONObject answer(String path, JSONObject request) {
        // Missing integer fields read as 0, which vehicleList treats as the first page and default
        // size.
        switch (path) {
            case "/appapi/app/login":
                return login(request.getString("account"), request.getString("password"));
            case "/appapi/app/editvehicleregistrationid":
                return editRegistration(request.getString("deviceCode"), request.getString("registrationId"));
            case "/appapi/app/checkvehiclexdqr_code":
                return check(request.getString("code"));
            case "/appapi/app/getvehiclelist":
                return vehicleList(text(request.getString("keyword")), request.getIntValue("pageIndex"), request.getIntValue("pageSize"));
            case "/appapi/app/savevehiclexdqr_code":
                return bind(request.getString("vehicleId"), request.getString("xdqr_Code"), request.getString("deviceCode"));
            case "/appapi/app/deletevehiclexdqr_code":
                return unbind(request.getString("code"));
            case "/appapi/app/getdd_tasklist":
                return taskList(request.getString("deviceCode"));
            case "/appapi/app/updatedd_task":
                return updateTask(request.getString("id"), request.getIntValue("type"));
            case "/appapi/app/getdd_taskhistory":
                return history(request.getString("vehicleId"));
            case "/appapi/app/getcxbunusuallist":
                return answer(1, "").fluentPut("list", unusual);
            case "/appapi/app/savecheck":
                return saveCheck(request.getString("truckId"), request.getJSONArray("checkIds"));
            default:
                return null;
        }
    }

    private static JSONObject answer(int status, String msg) {
        // Status 1 does not always mean success: a disabled login and an unbound check both answer
        // 1.
        return new JSONObject().fluentPut("status", status).fluentPut("msg", msg);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private JSONObject login(String account, String password) {
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            // The first user in seed order whose account and password both match decides; a
            // disabled one still gets status 1, but with the token "disable" instead of a fresh
            // random id.
            if (user.getString("account").equals(account) && user.getString("password").equals(password)) {
                return user.getBooleanValue("disabled") ? answer(1, "账号已停用").fluentPut("token", "disable")
                        : answer(1, "登录成功").fluentPut("token", UUID.randomUUID().toString());
            }
        }
        return answer(0, "账号或密码错误");
    }

    private JSONObject editRegistration(String deviceCode, String registrationId) {
        if (text(deviceCode).isEmpty()) {
            return answer(0, "设备编码不能为空");
        }
        registrations.put(deviceCode, registrationId);
        return answer(1, "保存成功");
    }

    /**
     * The vehicle whose QR code (no) or device code is code; null for none or an empty code.
     */
    private JSONObject vehicleWithCode(String code) {
        // The emptiness check in the loop condition means a null or empty code never enters the
        // loop. Within a vehicle the QR code is tried before the device code, and the first
        // vehicle in seed order wins.
        for (int i = 0; i < vehicles.size() && !text(code).isEmpty(); i++) {
            JSONObject vehicle = vehicles.getJSONObject(i);
            if (code.equals(vehicle.getString("no")) || code.equals(vehicle.getString("deviceCode"))) {
                return vehicle;
            }
        }
        return null;
    }

    private JSONObject check(String code) {
        JSONObject vehicle = vehicleWithCode(code);
        if (vehicle == null) {
            return answer(1, "未绑定车辆").fluentPut("isBind", false);
        }
        return answer(1, "已绑定车辆").fluentPut("isBind", true).fluentPut("vehicleId", vehicle.getString("vehicleId"))
                .fluentPut("licensePlate", vehicle.getString("licensePlate")).fluentPut("companyName", vehicle.getString("companyName"));
    }

    private JSONObject vehicleList(String keyword, int pageIndex, int pageSize) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < vehicles.size(); i++) {
            JSONObject vehicle = vehicles.getJSONObject(i);
            // An empty keyword matches every plate.
            if (vehicle.getString("licensePlate").contains(keyword)) {
                found.add(new JSONObject().fluentPut("vehicleId", vehicle.getString("vehicleId"))
                        .fluentPut("licensePlate", vehicle.getString("licensePlate"))
                        .fluentPut("no", vehicle.getString("no")).fluentPut("deviceCode", vehicle.getString("deviceCode")));
            }
        }
        // Pages start at 1: with pageIndex 3 and pageSize 0, size becomes 10 and from 20, so 25
        // matches give items 20 to 24.
        int size = pageSize > 0 ? pageSize : 10;
        int from = (Math.max(pageIndex, 1) - 1) * size;
        if (from >= found.size()) {
            // Past the last page, or with no match at all, the answer has no list field.
            return answer(1, "没有更多数据");
        }
        return answer(1, "").fluentPut("list", new JSONArray(found.subList(from, Math.min(from + size, found.size()))));
    }

    /**
     * Binds the QR code, or else the device code, to the vehicle and takes it off any other.
     */
    private JSONObject bind(String vehicleId, String qrCode, String deviceCode) {
        JSONObject target = null;
        for (int i = 0; i < vehicles.size(); i++) {
            // No break, so if vehicle ids repeat the last match is the target.
            if (vehicles.getJSONObject(i).getString("vehicleId").equals(vehicleId)) {
                target = vehicles.getJSONObject(i);
            }
        }
        if (target == null) {
            return answer(0, "车辆不存在");
        }
        // A QR code wins when both codes are sent; only the device code is used when the QR code
        // is null or empty.
        boolean byQrCode = !text(qrCode).isEmpty();
        String field = byQrCode ? "no" : "deviceCode";
        String code = byQrCode ? qrCode : text(deviceCode);
        if (code.isEmpty()) {
            return answer(0, "请提供二维码或设备编码");
        }
        // Every vehicle holding the code loses it first, the target included. So binding QR code
        // Q1, held by vehicle A, to vehicle B leaves A with an empty no and B with Q1, and B's
        // previous code in that field is dropped.
        for (int i = 0; i < vehicles.size(); i++) {
            if (code.equals(vehicles.getJSONObject(i).getString(field))) {
                vehicles.getJSONObject(i).put(field, "");
            }
        }
        target.put(field, code);
        return answer(1, "绑定成功");
    }

    private JSONObject unbind(String code) {
        JSONObject vehicle = vehicleWithCode(code);
        if (vehicle == null) {
            return answer(0, "该编码未绑定车辆");
        }
        // When the same code sits in both fields of a vehicle, only the QR code is cleared.
        vehicle.put(code.equals(vehicle.getString("no")) ? "no" : "deviceCode", "");
        return answer(1, "解绑成功");
    }

    private JSONArray tasksOf(String vehicleId) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.getJSONObject(i).getString("vehicleId").equals(vehicleId)) {
                // The task objects are shared, not copied, so changes made by updateTask show in
                // later lists.
                list.add(tasks.getJSONObject(i));
            }
        }
        return list;
    }

    private JSONObject taskList(String deviceCode) {
        JSONObject vehicle = null;
        for (int i = 0; i < vehicles.size() && !text(deviceCode).isEmpty(); i++) {
            // No break: with duplicate device codes the last vehicle's tasks are sent. An unknown
            // or empty device code still gives status 1 with an empty list.
            if (deviceCode.equals(vehicles.getJSONObject(i).getString("deviceCode"))) {
                vehicle = vehicles.getJSONObject(i);
            }
        }
        return answer(1, "").fluentPut("list", vehicle == null ? new JSONArray() : tasksOf(vehicle.getString("vehicleId")));
    }

    /**
     * Sets the task's state and stamps the time it stands for: 2 loaded and on the way, 3 in the
     * station, 4 or 5 done.
     */
    private JSONObject updateTask(String id, int type) {
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            // A type outside 1 to 5 answers "task not found" even when the id exists.
            if (task.getString("id").equals(id) && type >= 1 && type <= 5) {
                task.put("state", type);
                // Type 1 sets the state but stamps no time.
                if (type >= 2) {
                    task.put(TIMES[Math.min(type, 4) - 2], LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                }
                return answer(1, "修改成功");
            }
        }
        return answer(0, "任务不存在");
    }

    private JSONObject history(String vehicleId) {
        // The week holding today, Monday to Sunday inclusive: on a Wednesday, monday is two days
        // back and sunday four days ahead.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate sunday = monday.plusDays(6);
        JSONArray list = new JSONArray();
        long weight = 0;
        for (Object item : tasksOf(text(vehicleId))) {
            JSONObject task = (JSONObject) item;
            String out = text(task.getString("outTime"));
            // Only tasks in state 4 or higher whose outTime starts with a yyyy-MM-dd date are
            // counted.
            if (task.getIntValue("state") >= 4 && out.length() >= 10) {
                LocalDate day = LocalDate.parse(out.substring(0, 10));
                if (!day.isBefore(monday) && !day.isAfter(sunday)) {
                    list.add(task);
                    // A task with no weight adds 0.
                    weight += task.getLongValue("weight");
                }
            }
        }
        // Count and weight go out as strings, and dateDiff joins the two ISO dates with 至.
        return answer(1, list.isEmpty() ? "未查询到数据" : "").fluentPut("list", list).fluentPut("totalTaskCount", String.valueOf(list.size()))
                .fluentPut("totalWeight", String.valueOf(weight)).fluentPut("dateDiff", monday + "至" + sunday);
    }

    private JSONObject saveCheck(String truckId, JSONArray checkIds) {
        if (checkIds == null || checkIds.isEmpty()) {
            return answer(0, "请选择报修项");
        }
        // The truck id is not checked against the vehicles; a null id is stored as an empty
        // string, and the time is the ISO local date-time of receipt.
        repairs.add(new JSONObject().fluentPut("truckId", text(truckId)).fluentPut("checkIds", checkIds)
                .fluentPut("time", LocalDateTime.now().toString()));
        return answer(1, "提交成功");
    }
}
