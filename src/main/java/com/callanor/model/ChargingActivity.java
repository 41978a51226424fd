/*
 * Holds charging-session data as Gson-mapped objects. Item carries one session's station,
 * connector, timing, pricing, tax, currency and feedback details, and Graph carries a caption with
 * spent and kWhUsed values. Gson fills each field from the JSON key in its @SerializedName, and in
 * several places that key differs from the Java name. Both classes give every field an empty or
 * zero value in their no-argument constructors. Their copy constructors turn null fields back into
 * those defaults, so copying is how to get an instance with no nulls. Item.getChargingCost chooses
 * between two cost fields using the combination-pricing flag.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Acts only as an outer holder with no fields of its own; both nested classes are static, so they
 * are created without an outer instance.
 */
public class ChargingActivity {

    /**
     * One session record. Every field is a boxed or reference type, so any of them can be null
     * after deserialization or a setter call. The two constructors are the only code here that
     * replaces nulls with defaults.
     */
    public static class Item {

        @SerializedName("referNo")
        @Expose
        private String referNo;

        @SerializedName("stationName")
        @Expose
        private String stationName;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("ownedBy")
        @Expose
        private String ownedBy;

        /**
         * The JSON key displayName fills portName. The key string, not the field name, must match
         * the payload, so a rename should touch only the Java name.
         */
        @SerializedName("displayName")
        @Expose
        private String portName;

        /**
         * The JSON key evseType is stored as level.
         */
        @SerializedName("evseType")
        @Expose
        private String level;

        @SerializedName("connectorType")
        @Expose
        private String connectorType;

        @SerializedName("connectorName")
        @Expose
        private String connectorName;

        @SerializedName("chargerType")
        @Expose
        private String chargerType;

        @SerializedName("stationMode")
        @Expose
        private String stationMode;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("sessionId")
        @Expose
        private String sessionId;

        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;

        /**
         * The key keeps a lower-case k, so the JSON must spell it exactly kWhUsed.
         */
        @SerializedName("kWhUsed")
        @Expose
        private Double kWhUsed;

        @SerializedName("startDate")
        @Expose
        private String startDate;

        @SerializedName("endDate")
        @Expose
        private String endDate;

        /**
         * socStartVal and socEndVal in the JSON map to socStart and socEnd here.
         */
        @SerializedName("socStartVal")
        @Expose
        private Double socStart;

        @SerializedName("socEndVal")
        @Expose
        private Double socEnd;

        @SerializedName("duration")
        @Expose
        private Double duration;

        @SerializedName("chargeDuration")
        @Expose
        private Double chargeDuration;

        @SerializedName("idleTime")
        @Expose
        private Double idleTime;

        /**
         * vendingPricePerUnit and vendingPriceUnit map to portPrice and portPriceUnit. The pair
         * with the 2 suffix below is a separate price and unit, not a copy of this one.
         */
        @SerializedName("vendingPricePerUnit")
        @Expose
        private Double portPrice;

        @SerializedName("vendingPriceUnit")
        @Expose
        private String portPriceUnit;

        @SerializedName("vendingPricePerUnit2")
        @Expose
        private Double portPrice2;

        @SerializedName("vendingPriceUnit2")
        @Expose
        private String portPriceUnit2;

        /**
         * combinationBilling maps to combinationPricing, which getChargingCost reads to choose
         * combinationCost over cost.
         */
        @SerializedName("combinationBilling")
        @Expose
        private Boolean combinationPricing;

        @SerializedName("transactionFee")
        @Expose
        private Double transactionFee;

        @SerializedName("cost")
        @Expose
        private Double cost;

        @SerializedName("combinationCost")
        @Expose
        private Double combinationCost;

        @SerializedName("idleFee")
        @Expose
        private Double idleFee;

        /**
         * saleTaxPerc maps to saleTaxPercentage and saleTaxVal to saleTax.
         */
        @SerializedName("saleTaxPerc")
        @Expose
        private Double saleTaxPercentage;

        @SerializedName("saleTaxVal")
        @Expose
        private Double saleTax;

        /**
         * gst is a nested object. The cgst, sgst and cess amounts and their percentages are also
         * kept as flat fields below, and nothing in this class derives either form from the other.
         */
        @SerializedName("gst")
        @Expose
        private GST gst;

        @SerializedName("cgstPercentage")
        @Expose
        private Double cgstPercentage;

        @SerializedName("cgst")
        @Expose
        private Double cgst;

        @SerializedName("sgstPercentage")
        @Expose
        private Double sgstPercentage;

        @SerializedName("sgst")
        @Expose
        private Double sgst;

        @SerializedName("cessPercentage")
        @Expose
        private Double cessPercentage;

        @SerializedName("cess")
        @Expose
        private Double cess;

        /**
         * Stored as received; no method here sums the fee, cost, idle fee or tax fields into it.
         */
        @SerializedName("totalAmount")
        @Expose
        private Double totalAmount;

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        @SerializedName("currencySymbol")
        @Expose
        private String currencySymbol;

        /**
         * The nested feedback object sits alongside the flat feedbackId, feedbackCount and
         * feedbackComment fields, and nothing here keeps the two in step.
         */
        @SerializedName("feedback")
        @Expose
        private Feedback feedback;

        @SerializedName("feedbackId")
        @Expose
        private Long feedbackId;

        @SerializedName("feedbackCount")
        @Expose
        private Integer feedbackCount;

        @SerializedName("feedbackComment")
        @Expose
        private String feedbackComment;

        /**
         * Gives every field a non-null value: empty strings, zero numbers, false for the flag, and
         * fresh GST and Feedback objects. Gson calls a no-argument constructor when one exists, so
         * a key missing from the JSON keeps these defaults. A key sent with an explicit null still
         * overwrites the default with null.
         */
        public Item() {
            this.referNo = "";
            this.stationName = "";
            this.address = "";
            this.ownedBy = "";
            this.portName = "";
            this.level = "";
            this.connectorType = "";
            this.connectorName = "";
            this.chargerType = "";
            this.stationMode = "";

            this.id = "";
            this.sessionId = "";
            this.transactionStatus = "";
            this.kWhUsed = 0d;
            this.startDate = "";
            this.endDate = "";
            this.socStart = 0d;
            this.socEnd = 0d;
            this.duration = 0d;
            this.chargeDuration = 0d;
            this.idleTime = 0d;
            this.portPrice = 0d;
            this.portPriceUnit = "";
            this.portPrice2 = 0d;
            this.portPriceUnit2 = "";
            this.combinationPricing = false;
            this.transactionFee = 0d;
            this.cost = 0d;
            this.combinationCost = 0d;
            this.idleFee = 0d;

            this.saleTaxPercentage = 0d;
            this.saleTax = 0d;
            // A new GST per Item, like the new Feedback below, keeps separate instances from
            // sharing nested objects.
            this.gst = new GST();
            this.cgstPercentage = 0d;
            this.cgst = 0d;
            this.sgstPercentage = 0d;
            this.sgst = 0d;
            this.cessPercentage = 0d;
            this.cess = 0d;
            this.totalAmount = 0d;

            this.currencyCode = "";
            this.currencySymbol = "";
            this.feedback = new Feedback();
            this.feedbackId = 0L;
            this.feedbackCount = 0;
            this.feedbackComment = "";
        }

        /**
         * Copies each field from item and replaces any null with the same default the no-argument
         * constructor uses. The result therefore has no null fields even when the source came from
         * JSON with null values. item itself must not be null, because reading its first field
         * would throw NullPointerException. Strings and boxed numbers are immutable, so sharing
         * those references with the source cannot change either object.
         */
        public Item(Item item) {
            this.referNo = item.referNo != null ? item.referNo : "";
            this.stationName = item.stationName != null ? item.stationName : "";
            this.address = item.address != null ? item.address : "";
            this.ownedBy = item.ownedBy != null ? item.ownedBy : "";
            this.portName = item.portName != null ? item.portName : "";
            this.level = item.level != null ? item.level : "";
            this.connectorType = item.connectorType != null ? item.connectorType : "";
            this.connectorName = item.connectorName != null ? item.connectorName : "";
            this.chargerType = item.chargerType != null ? item.chargerType : "";
            this.stationMode = item.stationMode != null ? item.stationMode : "";

            this.id = item.id != null ? item.id : "";
            this.sessionId = item.sessionId != null ? item.sessionId : "";
            this.transactionStatus = item.transactionStatus != null ? item.transactionStatus : "";
            // For example, a source with kWhUsed null and cost 12.5 yields a copy with kWhUsed 0.0
            // and cost 12.5.
            this.kWhUsed = item.kWhUsed != null ? item.kWhUsed : 0d;
            this.startDate = item.startDate != null ? item.startDate : "";
            this.endDate = item.endDate != null ? item.endDate : "";
            this.socStart = item.socStart != null ? item.socStart : 0d;
            this.socEnd = item.socEnd != null ? item.socEnd : 0d;
            this.duration = item.duration != null ? item.duration : 0d;
            this.chargeDuration = item.chargeDuration != null ? item.chargeDuration : 0d;
            this.idleTime = item.idleTime != null ? item.idleTime : 0d;
            this.portPrice = item.portPrice != null ? item.portPrice : 0d;
            this.portPriceUnit = item.portPriceUnit != null ? item.portPriceUnit : "";
            this.portPrice2 = item.portPrice2 != null ? item.portPrice2 : 0d;
            this.portPriceUnit2 = item.portPriceUnit2 != null ? item.portPriceUnit2 : "";
            // Defaulting the flag to false keeps getChargingCost from unboxing a null on the copy;
            // the cost branch it then selects is also never null here.
            this.combinationPricing = item.combinationPricing != null ? item.combinationPricing : false;
            this.transactionFee = item.transactionFee != null ? item.transactionFee : 0d;
            this.cost = item.cost != null ? item.cost : 0d;
            this.combinationCost = item.combinationCost != null ? item.combinationCost : 0d;
            this.idleFee = item.idleFee != null ? item.idleFee : 0d;


            this.saleTaxPercentage = item.saleTaxPercentage != null ? item.saleTaxPercentage : 0d;
            this.saleTax = item.saleTax != null ? item.saleTax : 0d;
            // The copy gets a new GST built from the source's object rather than the source's
            // reference. How deep that copy goes depends on GST's own copy constructor. Feedback
            // is handled the same way below.
            this.gst = item.gst != null ? new GST(item.gst) : new GST();
            this.cgstPercentage = item.cgstPercentage != null ? item.cgstPercentage : 0d;
            this.cgst = item.cgst != null ? item.cgst : 0d;
            this.sgstPercentage = item.sgstPercentage != null ? item.sgstPercentage : 0d;
            this.sgst = item.sgst != null ? item.sgst : 0d;
            this.cessPercentage = item.cessPercentage != null ? item.cessPercentage : 0d;
            this.cess = item.cess != null ? item.cess : 0d;
            this.totalAmount = item.totalAmount != null ? item.totalAmount : 0d;

            this.currencyCode = item.currencyCode != null ? item.currencyCode : "";
            this.currencySymbol = item.currencySymbol != null ? item.currencySymbol : "";
            this.feedback = item.feedback != null ? new Feedback(item.feedback) : new Feedback();
            this.feedbackId = item.feedbackId != null ? item.feedbackId : 0L;
            this.feedbackCount = item.feedbackCount != null ? item.feedbackCount : 0;
            this.feedbackComment = item.feedbackComment != null ? item.feedbackComment : "";
        }

        /**
         * Getters return the stored reference and setters store whatever they receive, including
         * null, so a setter can undo the null-free state the constructors set up.
         */
        public String getReferNo() {
            return referNo;
        }

        public void setReferNo(String referNo) {
            this.referNo = referNo;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOwnedBy() {
            return ownedBy;
        }

        public void setOwnedBy(String ownedBy) {
            this.ownedBy = ownedBy;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getConnectorType() {
            return connectorType;
        }

        public void setConnectorType(String connectorType) {
            this.connectorType = connectorType;
        }

        public String getConnectorName() {
            return connectorName;
        }

        public void setConnectorName(String connectorName) {
            this.connectorName = connectorName;
        }

        public String getChargerType() {
            return chargerType;
        }

        public void setChargerType(String chargerType) {
            this.chargerType = chargerType;
        }

        public String getStationMode() {
            return stationMode;
        }

        public void setStationMode(String stationMode) {
            this.stationMode = stationMode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        /**
         * The accessor name keeps the field's lower-case k after get rather than capitalising it.
         */
        public Double getkWhUsed() {
            return kWhUsed;
        }

        public void setkWhUsed(Double kWhUsed) {
            this.kWhUsed = kWhUsed;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Double getSocStart() {
            return socStart;
        }

        public void setSocStart(Double socStart) {
            this.socStart = socStart;
        }

        public Double getSocEnd() {
            return socEnd;
        }

        public void setSocEnd(Double socEnd) {
            this.socEnd = socEnd;
        }

        public Double getDuration() {
            return duration;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public Double getChargeDuration() {
            return chargeDuration;
        }

        public void setChargeDuration(Double chargeDuration) {
            this.chargeDuration = chargeDuration;
        }

        public Double getIdleTime() {
            return idleTime;
        }

        public void setIdleTime(Double idleTime) {
            this.idleTime = idleTime;
        }

        public Double getPortPrice() {
            return portPrice;
        }

        public void setPortPrice(Double portPrice) {
            this.portPrice = portPrice;
        }

        public String getPortPriceUnit() {
            return portPriceUnit;
        }

        public void setPortPriceUnit(String portPriceUnit) {
            this.portPriceUnit = portPriceUnit;
        }

        public Double getPortPrice2() {
            return portPrice2;
        }

        public void setPortPrice2(Double portPrice2) {
            this.portPrice2 = portPrice2;
        }

        public String getPortPriceUnit2() {
            return portPriceUnit2;
        }

        public void setPortPriceUnit2(String portPriceUnit2) {
            this.portPriceUnit2 = portPriceUnit2;
        }

        public Boolean getCombinationPricing() {
            return combinationPricing;
        }

        public void setCombinationPricing(Boolean combinationPricing) {
            this.combinationPricing = combinationPricing;
        }

        public Double getTransactionFee() {
            return transactionFee;
        }

        public void setTransactionFee(Double transactionFee) {
            this.transactionFee = transactionFee;
        }

        public Double getCost() {
            return cost;
        }

        public void setCost(Double cost) {
            this.cost = cost;
        }

        public Double getCombinationCost() {
            return combinationCost;
        }

        public void setCombinationCost(Double combinationCost) {
            this.combinationCost = combinationCost;
        }

        public Double getIdleFee() {
            return idleFee;
        }

        public void setIdleFee(Double idleFee) {
            this.idleFee = idleFee;
        }

        public Double getSaleTaxPercentage() {
            return saleTaxPercentage;
        }

        public void setSaleTaxPercentage(Double saleTaxPercentage) {
            this.saleTaxPercentage = saleTaxPercentage;
        }

        public Double getSaleTax() {
            return saleTax;
        }

        public void setSaleTax(Double saleTax) {
            this.saleTax = saleTax;
        }

        /**
         * Returns the live GST object, so changes made through it change this Item as well.
         */
        public GST getGst() {
            return gst;
        }

        /**
         * Stores the given reference without copying. Passing null leaves gst null until an
         * Item(Item) copy is made.
         */
        public void setGst(GST gst) {
            this.gst = gst;
        }

        public Double getCgstPercentage() {
            return cgstPercentage;
        }

        public void setCgstPercentage(Double cgstPercentage) {
            this.cgstPercentage = cgstPercentage;
        }

        public Double getCgst() {
            return cgst;
        }

        public void setCgst(Double cgst) {
            this.cgst = cgst;
        }

        public Double getSgstPercentage() {
            return sgstPercentage;
        }

        public void setSgstPercentage(Double sgstPercentage) {
            this.sgstPercentage = sgstPercentage;
        }

        public Double getSgst() {
            return sgst;
        }

        public void setSgst(Double sgst) {
            this.sgst = sgst;
        }

        public Double getCessPercentage() {
            return cessPercentage;
        }

        public void setCessPercentage(Double cessPercentage) {
            this.cessPercentage = cessPercentage;
        }

        public Double getCess() {
            return cess;
        }

        public void setCess(Double cess) {
            this.cess = cess;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        /**
         * Returns the live Feedback object; edits through it affect this Item.
         */
        public Feedback getFeedback() {
            return feedback;
        }

        /**
         * Stores the reference as given, null included, with no copy.
         */
        public void setFeedback(Feedback feedback) {
            this.feedback = feedback;
        }

        public Long getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(Long feedbackId) {
            this.feedbackId = feedbackId;
        }

        public Integer getFeedbackCount() {
            return feedbackCount;
        }

        public void setFeedbackCount(Integer feedbackCount) {
            this.feedbackCount = feedbackCount;
        }

        public String getFeedbackComment() {
            return feedbackComment;
        }

        public void setFeedbackComment(String feedbackComment) {
            this.feedbackComment = feedbackComment;
        }

        /**
         * Returns combinationCost when combinationPricing is true and cost otherwise. For example,
         * with cost 12.5, combinationCost 15.0 and the flag true it returns 15.0; with the flag
         * false it returns 12.5. The return type is a primitive double, so the flag and the chosen
         * Double are unboxed. If either is null, as after setCombinationPricing(null) or an
         * explicit JSON null, the call throws NullPointerException. The field that is not chosen
         * may be null.
         */
        public double getChargingCost() {
            if(combinationPricing) {
                return combinationCost;
            }

            return cost;
        }
    }

    /**
     * One captioned entry with spent and kWhUsed values. Both are stored as Float, whereas Item
     * keeps kWhUsed as Double, and nothing here converts between the two.
     */
    public static class Graph {

        @SerializedName("caption")
        @Expose
        private String caption;

        @SerializedName("spent")
        @Expose
        private Float spent;

        /**
         * Uses the same JSON key as Item's kWhUsed, but Gson parses it into a Float at single
         * precision.
         */
        @SerializedName("kWhUsed")
        @Expose
        private Float kWhUsed;

        /**
         * Defaults mirror Item's: an empty caption and zero for both numbers.
         */
        public Graph() {
            this.caption = "";
            this.spent = 0f;
            this.kWhUsed = 0f;
        }

        /**
         * A null-replacing copy like Item(Item), and graph must not be null. For example, a source
         * with caption null, spent null and kWhUsed 3.2f copies as an empty caption, spent 0.0f
         * and kWhUsed 3.2f.
         */
        public Graph(Graph graph) {
            this.caption = graph.caption != null ? graph.caption : "";
            this.spent = graph.spent != null ? graph.spent : 0f;
            this.kWhUsed = graph.kWhUsed != null ? graph.kWhUsed : 0f;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        /**
         * As in Item, these accessors pass null through unchanged, so a null set here stays until
         * the Graph is copied.
         */
        public Float getSpent() {
            return spent;
        }

        public void setSpent(Float spent) {
            this.spent = spent;
        }

        public Float getkWhUsed() {
            return kWhUsed;
        }

        public void setkWhUsed(Float kWhUsed) {
            this.kWhUsed = kWhUsed;
        }
    }
}
