package api.callback;

import api.response.JsonMapper;
import api.response.ResponseBody2;

public class ErrorResponse extends ResponseBody2{
    private ResponseBody2 element;
    private String TAG = "ResponseJsonElement";
    public ErrorResponse(String key,String value){
        String json = "{\"code\": \"code_value\", \"message\": \"message_value\"}";
       // Backslashes are escaped before quotes, so added escapes are not doubled; a"b becomes
       // a\"b. A null key or value throws NullPointerException.
       String jsonBuffer = json
                .replace("code_value",escapeJson(key)).replace("message_value",escapeJson(value));
       element = new JsonMapper().parse(jsonBuffer,ResponseBody2.class);
    }
    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String escapeJson(String text){
        return text.replace("\\","\\\\").replace("\"","\\\"");
    }
    public String getCode(){
         String code = "";
        try {
            // A missing field, non-string value or failed parse yields an empty string.
            code =  element.asObject()
                    .get("code").asString();
        }catch (Exception e){
        }
        return code;
    }
    public String getMessage(){
        String message = "";
        try {
            // A missing field, non-string value or failed parse yields an empty string.
            message = element.asObject().get("message").asString();
        }catch (Exception e){
        }
        return  message;
    }
}
