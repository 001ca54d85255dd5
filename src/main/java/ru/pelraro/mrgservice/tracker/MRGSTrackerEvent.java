/*
 * Holds one analytics event for a single endpoint: forty-one optional typed slots (twenty strings,
 * ten integers, ten floats and a level) plus a free-form map of extra parameters, all turned into
 * one flat JSON object by toJson. The endpoint is fixed at construction and must be non-empty. The
 * two-argument constructors check it, and the one-argument form delegates to one of them. Typed
 * slots are filled through setters and read back by getEventParams. Extras come in through the
 * constructors, putParam, putParams or the live map from getExtraParams.
 */
package ru.pelraro.mrgservice.tracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import support.util.SupportUtils;

/**
 * Instances are mutable and use no synchronization; every setter and put method changes the object
 * in place, so one event should not be filled from several threads at once.
 */
public class MRGSTrackerEvent {

    /**
     * These are the keys that getEventParams pairs with each typed slot, and so the JSON names
     * toJson emits for them. The same names can also be used as extra parameters, where the extra
     * value is written later and takes their place.
     */
    public static final String PARAM_LEVEL = "level";
    public static final String PARAM_CUSTOM_STRING_1 = "customString_1";
    public static final String PARAM_CUSTOM_STRING_2 = "customString_2";
    public static final String PARAM_CUSTOM_STRING_3 = "customString_3";
    public static final String PARAM_CUSTOM_STRING_4 = "customString_4";
    public static final String PARAM_CUSTOM_STRING_5 = "customString_5";
    public static final String PARAM_CUSTOM_STRING_6 = "customString_6";
    public static final String PARAM_CUSTOM_STRING_7 = "customString_7";
    public static final String PARAM_CUSTOM_STRING_8 = "customString_8";
    public static final String PARAM_CUSTOM_STRING_9 = "customString_9";
    public static final String PARAM_CUSTOM_STRING_10 = "customString_10";
    public static final String PARAM_CUSTOM_STRING_11 = "customString_11";
    public static final String PARAM_CUSTOM_STRING_12 = "customString_12";
    public static final String PARAM_CUSTOM_STRING_13 = "customString_13";
    public static final String PARAM_CUSTOM_STRING_14 = "customString_14";
    public static final String PARAM_CUSTOM_STRING_15 = "customString_15";
    public static final String PARAM_CUSTOM_STRING_16 = "customString_16";
    public static final String PARAM_CUSTOM_STRING_17 = "customString_17";
    public static final String PARAM_CUSTOM_STRING_18 = "customString_18";
    public static final String PARAM_CUSTOM_STRING_19 = "customString_19";
    public static final String PARAM_CUSTOM_STRING_20 = "customString_20";
    /**
     * The integer keys follow the same 1-based numbering as the strings but stop at 10, as do the
     * float keys below. Each suffix matches the field of the same number.
     */
    public static final String PARAM_CUSTOM_INT_1 = "customInt_1";
    public static final String PARAM_CUSTOM_INT_2 = "customInt_2";
    public static final String PARAM_CUSTOM_INT_3 = "customInt_3";
    public static final String PARAM_CUSTOM_INT_4 = "customInt_4";
    public static final String PARAM_CUSTOM_INT_5 = "customInt_5";
    public static final String PARAM_CUSTOM_INT_6 = "customInt_6";
    public static final String PARAM_CUSTOM_INT_7 = "customInt_7";
    public static final String PARAM_CUSTOM_INT_8 = "customInt_8";
    public static final String PARAM_CUSTOM_INT_9 = "customInt_9";
    public static final String PARAM_CUSTOM_INT_10 = "customInt_10";
    public static final String PARAM_CUSTOM_FLOAT_1 = "customFloat_1";
    public static final String PARAM_CUSTOM_FLOAT_2 = "customFloat_2";
    public static final String PARAM_CUSTOM_FLOAT_3 = "customFloat_3";
    public static final String PARAM_CUSTOM_FLOAT_4 = "customFloat_4";
    public static final String PARAM_CUSTOM_FLOAT_5 = "customFloat_5";
    public static final String PARAM_CUSTOM_FLOAT_6 = "customFloat_6";
    public static final String PARAM_CUSTOM_FLOAT_7 = "customFloat_7";
    public static final String PARAM_CUSTOM_FLOAT_8 = "customFloat_8";
    public static final String PARAM_CUSTOM_FLOAT_9 = "customFloat_9";
    public static final String PARAM_CUSTOM_FLOAT_10 = "customFloat_10";

    /**
     * The typed slots use reference types (String, Integer, Float) so that null can mean "not
     * set". Nothing assigns a default, so a new event starts with all 41 slots null.
     */
    private String customString1;
    private String customString2;
    private String customString3;
    private String customString4;
    private String customString5;
    private String customString6;
    private String customString7;
    private String customString8;
    private String customString9;
    private String customString10;
    private String customString11;
    private String customString12;
    private String customString13;
    private String customString14;
    private String customString15;
    private String customString16;
    private String customString17;
    private String customString18;
    private String customString19;
    private String customString20;
    private Integer customInt1;
    private Integer customInt2;
    private Integer customInt3;
    private Integer customInt4;
    private Integer customInt5;
    private Integer customInt6;
    private Integer customInt7;
    private Integer customInt8;
    private Integer customInt9;
    private Integer customInt10;
    private Float customFloat1;
    private Float customFloat2;
    private Float customFloat3;
    private Float customFloat4;
    private Float customFloat5;
    private Float customFloat6;
    private Float customFloat7;
    private Float customFloat8;
    private Float customFloat9;
    private Float customFloat10;
    /**
     * level sits outside the numbered series; it is set only through setLevel and is read by
     * getEventParams under PARAM_LEVEL.
     */
    private Integer level;
    /**
     * This map is initialised at its declaration, so it already exists when the String
     * constructor's body passes it to parseOptParams. It is final and never replaced, but its
     * contents are changed through getExtraParams, putParam and putParams.
     */
    private final Map<String, Object> extraParams = new HashMap<String, Object>();

    /**
     * This field is public and final: a constructor sets it once, and other classes such as
     * MRGSTracker read it directly and check it again before tracking.
     */
    public final String endpoint;

    /**
     * The cast to Map is required because a bare null would match both the String and the Map
     * two-argument constructors and would not compile.
     */
    public MRGSTrackerEvent(String endpoint) {
        this(endpoint, (Map<String, Object>) null);
    }

    /**
     * The endpoint check comes first, so a blank endpoint throws IllegalArgumentException before
     * options is touched. options is then handed, together with extraParams, to
     * SupportUtils.parseOptParams. MRGSTracker.trackUserProfile takes this path with a JSON string
     * built from a profile.
     */
    public MRGSTrackerEvent(String endpoint, String options) {
        if (SupportUtils.isNullOrEmpty(endpoint)) {
            throw new IllegalArgumentException("endpoint can't be null or empty");
        }
        this.endpoint = endpoint;
        SupportUtils.parseOptParams(extraParams, options);
    }

    /**
     * The entries are copied with putAll, so later changes to the caller's map do not reach this
     * event. Unlike putParams, this path does not go through putIfNotNull, so null values are kept
     * in extraParams; toJson's putOpt later skips them. A null or empty map leaves extraParams
     * empty.
     */
    public MRGSTrackerEvent(String endpoint, Map<String, Object> customParams) {
        if (SupportUtils.isNullOrEmpty(endpoint)) {
            throw new IllegalArgumentException("endpoint can't be null or empty");
        }
        this.endpoint = endpoint;
        if (customParams != null && !customParams.isEmpty()) {
            extraParams.putAll(customParams);
        }
    }

    /**
     * The numbered getters and setters below are plain field accessors with no validation. Passing
     * null to a setter puts the slot back in the unset state that a new event starts in.
     */
    public String getCustomString1() {
        return customString1;
    }

    public void setCustomString1(String customString1) {
        this.customString1 = customString1;
    }

    public String getCustomString2() {
        return customString2;
    }

    public void setCustomString2(String customString2) {
        this.customString2 = customString2;
    }

    public String getCustomString3() {
        return customString3;
    }

    public void setCustomString3(String customString3) {
        this.customString3 = customString3;
    }

    public String getCustomString4() {
        return customString4;
    }

    public void setCustomString4(String customString4) {
        this.customString4 = customString4;
    }

    public String getCustomString5() {
        return customString5;
    }

    public void setCustomString5(String customString5) {
        this.customString5 = customString5;
    }

    public String getCustomString6() {
        return customString6;
    }

    public void setCustomString6(String customString6) {
        this.customString6 = customString6;
    }

    public String getCustomString7() {
        return customString7;
    }

    public void setCustomString7(String customString7) {
        this.customString7 = customString7;
    }

    public String getCustomString8() {
        return customString8;
    }

    public void setCustomString8(String customString8) {
        this.customString8 = customString8;
    }

    public String getCustomString9() {
        return customString9;
    }

    public void setCustomString9(String customString9) {
        this.customString9 = customString9;
    }

    public String getCustomString10() {
        return customString10;
    }

    public void setCustomString10(String customString10) {
        this.customString10 = customString10;
    }

    public String getCustomString11() {
        return customString11;
    }

    public void setCustomString11(String customString11) {
        this.customString11 = customString11;
    }

    public String getCustomString12() {
        return customString12;
    }

    public void setCustomString12(String customString12) {
        this.customString12 = customString12;
    }

    public String getCustomString13() {
        return customString13;
    }

    public void setCustomString13(String customString13) {
        this.customString13 = customString13;
    }

    public String getCustomString14() {
        return customString14;
    }

    public void setCustomString14(String customString14) {
        this.customString14 = customString14;
    }

    public String getCustomString15() {
        return customString15;
    }

    public void setCustomString15(String customString15) {
        this.customString15 = customString15;
    }

    public String getCustomString16() {
        return customString16;
    }

    public void setCustomString16(String customString16) {
        this.customString16 = customString16;
    }

    public String getCustomString17() {
        return customString17;
    }

    public void setCustomString17(String customString17) {
        this.customString17 = customString17;
    }

    public String getCustomString18() {
        return customString18;
    }

    public void setCustomString18(String customString18) {
        this.customString18 = customString18;
    }

    public String getCustomString19() {
        return customString19;
    }

    public void setCustomString19(String customString19) {
        this.customString19 = customString19;
    }

    public String getCustomString20() {
        return customString20;
    }

    public void setCustomString20(String customString20) {
        this.customString20 = customString20;
    }

    /**
     * No range is imposed on the integer slots, so a value such as -5 or Integer.MAX_VALUE is
     * stored as given.
     */
    public Integer getCustomInt1() {
        return customInt1;
    }

    public void setCustomInt1(Integer customInt1) {
        this.customInt1 = customInt1;
    }

    public Integer getCustomInt2() {
        return customInt2;
    }

    public void setCustomInt2(Integer customInt2) {
        this.customInt2 = customInt2;
    }

    public Integer getCustomInt3() {
        return customInt3;
    }

    public void setCustomInt3(Integer customInt3) {
        this.customInt3 = customInt3;
    }

    public Integer getCustomInt4() {
        return customInt4;
    }

    public void setCustomInt4(Integer customInt4) {
        this.customInt4 = customInt4;
    }

    public Integer getCustomInt5() {
        return customInt5;
    }

    public void setCustomInt5(Integer customInt5) {
        this.customInt5 = customInt5;
    }

    public Integer getCustomInt6() {
        return customInt6;
    }

    public void setCustomInt6(Integer customInt6) {
        this.customInt6 = customInt6;
    }

    public Integer getCustomInt7() {
        return customInt7;
    }

    public void setCustomInt7(Integer customInt7) {
        this.customInt7 = customInt7;
    }

    public Integer getCustomInt8() {
        return customInt8;
    }

    public void setCustomInt8(Integer customInt8) {
        this.customInt8 = customInt8;
    }

    public Integer getCustomInt9() {
        return customInt9;
    }

    public void setCustomInt9(Integer customInt9) {
        this.customInt9 = customInt9;
    }

    public Integer getCustomInt10() {
        return customInt10;
    }

    public void setCustomInt10(Integer customInt10) {
        this.customInt10 = customInt10;
    }

    /**
     * The float slots have no checks either. A NaN or infinite value is stored here but makes
     * toJson throw JSONException, because org.json rejects non-finite numbers.
     */
    public Float getCustomFloat1() {
        return customFloat1;
    }

    public void setCustomFloat1(Float customFloat1) {
        this.customFloat1 = customFloat1;
    }

    public Float getCustomFloat2() {
        return customFloat2;
    }

    public void setCustomFloat2(Float customFloat2) {
        this.customFloat2 = customFloat2;
    }

    public Float getCustomFloat3() {
        return customFloat3;
    }

    public void setCustomFloat3(Float customFloat3) {
        this.customFloat3 = customFloat3;
    }

    public Float getCustomFloat4() {
        return customFloat4;
    }

    public void setCustomFloat4(Float customFloat4) {
        this.customFloat4 = customFloat4;
    }

    public Float getCustomFloat5() {
        return customFloat5;
    }

    public void setCustomFloat5(Float customFloat5) {
        this.customFloat5 = customFloat5;
    }

    public Float getCustomFloat6() {
        return customFloat6;
    }

    public void setCustomFloat6(Float customFloat6) {
        this.customFloat6 = customFloat6;
    }

    public Float getCustomFloat7() {
        return customFloat7;
    }

    public void setCustomFloat7(Float customFloat7) {
        this.customFloat7 = customFloat7;
    }

    public Float getCustomFloat8() {
        return customFloat8;
    }

    public void setCustomFloat8(Float customFloat8) {
        this.customFloat8 = customFloat8;
    }

    public Float getCustomFloat9() {
        return customFloat9;
    }

    public void setCustomFloat9(Float customFloat9) {
        this.customFloat9 = customFloat9;
    }

    public Float getCustomFloat10() {
        return customFloat10;
    }

    public void setCustomFloat10(Float customFloat10) {
        this.customFloat10 = customFloat10;
    }

    /**
     * Unlike the numbered slots, level has its setter here and its getter after getExtraParams.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Builds a new HashMap on every call by passing each of the 41 typed fields, null or not, with
     * its PARAM_ key to SupportUtils.putIfNotNull. extraParams is not merged in here. Because the
     * map is fresh each time, changing the returned map has no effect on the event. toJson reads
     * it before the extras.
     */
    public Map<String, Object> getEventParams() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_1, customString1);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_2, customString2);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_3, customString3);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_4, customString4);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_5, customString5);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_6, customString6);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_7, customString7);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_8, customString8);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_9, customString9);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_10, customString10);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_11, customString11);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_12, customString12);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_13, customString13);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_14, customString14);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_15, customString15);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_16, customString16);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_17, customString17);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_18, customString18);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_19, customString19);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_STRING_20, customString20);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_1, customInt1);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_2, customInt2);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_3, customInt3);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_4, customInt4);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_5, customInt5);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_6, customInt6);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_7, customInt7);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_8, customInt8);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_9, customInt9);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_INT_10, customInt10);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_1, customFloat1);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_2, customFloat2);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_3, customFloat3);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_4, customFloat4);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_5, customFloat5);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_6, customFloat6);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_7, customFloat7);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_8, customFloat8);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_9, customFloat9);
        SupportUtils.putIfNotNull(params, PARAM_CUSTOM_FLOAT_10, customFloat10);
        SupportUtils.putIfNotNull(params, PARAM_LEVEL, level);
        return params;
    }

    /**
     * Returns the internal map itself, not a copy, so a caller's put or remove changes what toJson
     * emits. Writes made this way bypass putIfNotNull, so a null value can enter the map.
     */
    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Adds one extra parameter by way of putIfNotNull. Names are free-form and may equal a PARAM_
     * key; in that case toJson writes this value after the typed one.
     */
    public void putParam(String paramName, Object value) {
        SupportUtils.putIfNotNull(extraParams, paramName, value);
    }

    /**
     * A null or empty map is ignored. Otherwise the entries go in one at a time through
     * putIfNotNull, so the result for a key that appears in several calls depends on the latest
     * call that stored it.
     */
    public void putParams(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                SupportUtils.putIfNotNull(extraParams, entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * putOpt leaves out any entry whose key or value is null. Because of this, nulls that entered
     * extraParams through the Map constructor or getExtraParams never appear in the output.
     * JSONException is raised when org.json rejects a value, for example a NaN Float.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject res = new JSONObject();
        for (Map.Entry<String, Object> entry : getEventParams().entrySet()) {
            res.putOpt(entry.getKey(), entry.getValue());
        }
        // Extras are written after the typed values, and putOpt replaces an existing key, which is
        // what lets an extra override a slot. For example, new MRGSTrackerEvent("/e", map holding
        // level=5) followed by setLevel(3) produces level 5. Swapping the two loops would make the
        // typed slots win instead.
        for (Map.Entry<String, Object> entry : getExtraParams().entrySet()) {
            res.putOpt(entry.getKey(), entry.getValue());
        }
        return res;
    }

    /**
     * Lists every slot, the endpoint and the extra map; MRGSTracker logs events through string
     * concatenation, which calls this method. String slots and the endpoint are wrapped in single
     * quotes, so an unset string prints as customString1='null', while numbers print bare, as in
     * customInt1=null or level=3. extraParams prints through HashMap.toString, whose entry order
     * is unspecified.
     */
    @Override
    public String toString() {
        return "MRGSTrackerEvent{" +
                "customString1='" + customString1 + '\'' +
                ", customString2='" + customString2 + '\'' +
                ", customString3='" + customString3 + '\'' +
                ", customString4='" + customString4 + '\'' +
                ", customString5='" + customString5 + '\'' +
                ", customString6='" + customString6 + '\'' +
                ", customString7='" + customString7 + '\'' +
                ", customString8='" + customString8 + '\'' +
                ", customString9='" + customString9 + '\'' +
                ", customString10='" + customString10 + '\'' +
                ", customString11='" + customString11 + '\'' +
                ", customString12='" + customString12 + '\'' +
                ", customString13='" + customString13 + '\'' +
                ", customString14='" + customString14 + '\'' +
                ", customString15='" + customString15 + '\'' +
                ", customString16='" + customString16 + '\'' +
                ", customString17='" + customString17 + '\'' +
                ", customString18='" + customString18 + '\'' +
                ", customString19='" + customString19 + '\'' +
                ", customString20='" + customString20 + '\'' +
                ", customInt1=" + customInt1 +
                ", customInt2=" + customInt2 +
                ", customInt3=" + customInt3 +
                ", customInt4=" + customInt4 +
                ", customInt5=" + customInt5 +
                ", customInt6=" + customInt6 +
                ", customInt7=" + customInt7 +
                ", customInt8=" + customInt8 +
                ", customInt9=" + customInt9 +
                ", customInt10=" + customInt10 +
                ", customFloat1=" + customFloat1 +
                ", customFloat2=" + customFloat2 +
                ", customFloat3=" + customFloat3 +
                ", customFloat4=" + customFloat4 +
                ", customFloat5=" + customFloat5 +
                ", customFloat6=" + customFloat6 +
                ", customFloat7=" + customFloat7 +
                ", customFloat8=" + customFloat8 +
                ", customFloat9=" + customFloat9 +
                ", customFloat10=" + customFloat10 +
                ", level=" + level +
                ", endpoint='" + endpoint + '\'' +
                ", extraParams=" + extraParams +
                '}';
    }
}
