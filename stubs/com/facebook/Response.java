// Stand-in for the Facebook SDK 3.x (com.facebook.Response): the answer to a Request (the callers read nothing from it).
package com.facebook;

public class Response {
    Response() {
    }
}
