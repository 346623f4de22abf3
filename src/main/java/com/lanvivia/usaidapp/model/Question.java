/*
 * Holds one question (id, text, answer count, category name, author, image data, creation date and
 * type) and moves it between Android components as a Parcelable. Setters and getters give access
 * to the fields. writeToParcel and the Parcel constructor share one order that differs from the
 * declaration order, and CREATOR connects them.
 */
package com.lanvivia.usaidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
    private int questionID;
    private String questionText;
    private int noOfAnswers;
    private String categoryName;
    private String author;
    private String imageData;
    private String createdDate;
    private String questionType;

    public Question() {
    }

    /**
     * Read order: questionID, categoryName, questionText, noOfAnswers, author, createdDate,
     * imageData, questionType. The two ints sit in the first and fourth slots, so inserting a
     * field on one side only changes what every later read returns.
     */
    public Question(Parcel in) {
        questionID = in.readInt();
        categoryName = in.readString();
        questionText = in.readString();
        noOfAnswers = in.readInt();
        author = in.readString();
        createdDate = in.readString();
        imageData = in.readString();
        questionType = in.readString();
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setNoOfAnswers(int noAnswers) {
        this.noOfAnswers = noAnswers;
    }

    /**
     * The parameter is named categoryID, but the value is stored as categoryName and returned
     * unchanged by getCategoryName.
     */
    public void setCategoryName(String categoryID) {
        this.categoryName = categoryID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public String getCategoryName() {
        return categoryName;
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

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public int getNoOfAnswers() {
        return noOfAnswers;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Question{" +
                "questionID=" + questionID +
                ", questionText='" + questionText + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", noOfAnswers=" + noOfAnswers +
                ", author='" + author + '\'' +
                ", imageData='" + imageData + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", questionType='" + questionType + '\'' +
                '}';
    }

    /**
     * The framework rebuilds a Question by passing the parcel to the Parcel constructor. newArray
     * returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel parcel) {
            return new Question(parcel);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };


    /**
     * Must mirror the Parcel constructor: int, string, string, int, then four strings. flags is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionID);
        dest.writeString(categoryName);
        dest.writeString(questionText);
        dest.writeInt(noOfAnswers);
        dest.writeString(author);
        dest.writeString(createdDate);
        dest.writeString(imageData);
        dest.writeString(questionType);
    }
}
