/*
 * Bus event carrying search text; fragments store it as matchTextz.
 */
package com.sylelor.indianrail;

public class CompareMessage {

    private String msg;


    public CompareMessage(String msg) {

        this.msg = msg;
    }



    public String getMsg() {

        return msg;
    }
}
