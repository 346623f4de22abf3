/*
 * Short listing entry for a question (id, title, category, count and date) that travels as a
 * Parcelable. The Parcel constructor and writeToParcel use the order id, title, category, count,
 * date. The date field has no setter or getter, so it only gets a value from a parcel. count can
 * be set but not read back.
 */
package com.lanvivia.usaidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionSummary implements Parcelable {
    private String category;
    private String title;
    private String date;
    private int id;
    private int count;

    public QuestionSummary() {
    }

    public QuestionSummary(Parcel in) {
        id = in.readInt();
        title = in.readString();
        category = in.readString();
        count = in.readInt();
        date = in.readString();
    }

    public String getCategory() {
        return category;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<QuestionSummary> CREATOR = new Parcelable.Creator<QuestionSummary>() {
        @Override
        public QuestionSummary createFromParcel(Parcel parcel) {
            return new QuestionSummary(parcel);
        }

        @Override
        public QuestionSummary[] newArray(int size) {
            return new QuestionSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two ints and three strings, matching the constructor's read order position by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeString(date);
    }
}
