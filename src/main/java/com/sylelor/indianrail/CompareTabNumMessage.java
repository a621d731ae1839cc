/*
 * Bus event carrying a tab number as text, compared by each fragment.
 */
package com.sylelor.indianrail;

public class CompareTabNumMessage {

    private String msg;


    public CompareTabNumMessage(String msg) {

        this.msg = msg;
    }



    public String getMsg() {

        return msg;
    }

}
