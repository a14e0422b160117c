/*
 * Holds the counters and thresholds behind the rating and upgrade prompts, and converts them to
 * and from JSON for ConfigurationHubAdapted. createFromJSON builds a new instance from stored
 * JSON. toJSON writes all seven values under fixed keys.
 */
package com.jaldeto.calculushelper;

import jaldeto.utils.ConfigurationHubAdapted;

import org.json.JSONException;
import org.json.JSONObject;

public class LinearEquationConfig implements ConfigurationHubAdapted {
    /**
     * Defaults for a fresh config, and for any field left unread when loading stops early.
     */
    int mThresholdRate = 10;
    int mThresholdBuy = 16;

    /**
     * Key names for the stored JSON. Renaming one stops saved data under the old key from being
     * read.
     */
    String mTimesTotalCalculatedS = "mTimesTotalCalculated";
    String mReviewedS = "mReviewed";
    String mTimesCalculatedRateS = "mTimesCalculatedRate";
    String mThresholdRateS = "mThresholdRate";
    String mBuyTimess = "mb";
    String mBuyThreshs = "mbt";
    String mTrailEndedS = "mTrailEndedS";
    public int mTimesTotalCalculated;
    boolean mReviewed;
    int mTimesCalculatedRate;
    int mTimesCalculatedBuy;
    boolean mTrialEnded;

    public LinearEquationConfig() {

    }

    public LinearEquationConfig(JSONObject jsonObject) {
        // Reading stops at the first missing or mistyped key. If "mb" is absent, the counters read
        // earlier keep their stored values, while mTimesCalculatedBuy stays 0, mThresholdBuy stays
        // 16 and mTrialEnded stays false.
        try {
            this.mTimesTotalCalculated = jsonObject.getInt(mTimesTotalCalculatedS);
            this.mReviewed = jsonObject.getBoolean(mReviewedS);
            this.mTimesCalculatedRate = jsonObject.getInt(mTimesCalculatedRateS);
            this.mThresholdRate = jsonObject.getInt(mThresholdRateS);
            this.mTimesCalculatedBuy = jsonObject.getInt(mBuyTimess);
            this.mThresholdBuy = jsonObject.getInt(mBuyThreshs);
            this.mTrialEnded = jsonObject.getBoolean(mTrailEndedS);
        } catch (JSONException convertException) {
        }
    }

    @Override
    public Object createFromJSON(JSONObject jsonObject) {
        return new LinearEquationConfig(jsonObject);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // A JSONException from any put yields null here instead of reaching the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(mTimesTotalCalculatedS, this.mTimesTotalCalculated);
            jsonObject.put(mReviewedS, this.mReviewed);
            jsonObject.put(mTimesCalculatedRateS, mTimesCalculatedRate);
            jsonObject.put(mThresholdRateS, mThresholdRate);
            jsonObject.put(mBuyTimess, mTimesCalculatedBuy);
            jsonObject.put(mBuyThreshs, mThresholdBuy);
            jsonObject.put(mTrailEndedS, mTrialEnded);
            return jsonObject;
        } catch (JSONException jsonException) {
            return null;
        }
    }
}
