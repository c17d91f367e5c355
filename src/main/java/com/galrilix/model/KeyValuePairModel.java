/*
 * Holds one pair of int numbers, Key and Value, each with a plain getter and setter; both read 0
 * until set.
 */
package com.galrilix.model;

/*
    key value数据集合
 */
public class KeyValuePairModel {

    private int Key;

    private int Value;

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    @Override
    public String toString() {
        // Key 3 and Value 7 print as KeyValuePairModel{Key=3, Value=7}.
        return "KeyValuePairModel{" +
                "Key=" + Key +
                ", Value=" + Value +
                '}';
    }
}
