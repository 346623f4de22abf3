/*
 * Holds one answer record (id, question, answer text, district, creation date, author and image
 * data, all strings but the id) and carries it between Android components as a Parcelable. Setters
 * fill it, writeToParcel and the Parcel constructor move the fields in one fixed order, and
 * CREATOR lets the framework rebuild it.
 */
package com.lanvivia.usaidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {
    private int answerID;
    private String question;
    private String answerText;
    private String district;
    private String createdDate;
    private String author;
    private String imageData;

    public Answer() {

    }

    /**
     * Reads in the order writeToParcel writes: answerID, question, answerText, createdDate,
     * district, author, imageData. Here createdDate comes before district, unlike the field
     * declarations. If one side changes without the other, each later string lands in the wrong
     * field.
     */
    public Answer(Parcel in) {
        answerID = in.readInt();
        question = in.readString();
        answerText = in.readString();
        createdDate = in.readString();
        district = in.readString();
        author = in.readString();
        imageData = in.readString();
    }

    public String getAnswerText() {
        return answerText;
    }


    public void setAnswerID(int answerID) {
        this.answerID = answerID;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getImageData() {
        return imageData;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public String toString() {
        return "Answer{" +
                "answerID=" + answerID +
                ", answerText='" + answerText + '\'' +
                ", question='" + question + '\'' +
                ", district='" + district + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", author='" + author + '\'' +
                ", imageData='" + imageData + '\'' +
                '}';
    }

    /**
     * The framework calls this to unparcel an Answer. createFromParcel hands the parcel to the
     * Parcel constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel parcel) {
            return new Answer(parcel);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int followed by six strings. Each write must sit at the same position as its read in
        // the Parcel constructor.
        dest.writeInt(answerID);
        dest.writeString(question);
        dest.writeString(answerText);
        dest.writeString(createdDate);
        dest.writeString(district);
        dest.writeString(author);
        dest.writeString(imageData);
    }
}
