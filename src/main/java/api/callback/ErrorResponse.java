package api.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class ErrorResponse extends JsonElement{
    private JsonElement element;
    private String TAG = "ResponseJsonElement";
    public ErrorResponse(String key,String value){
        String json = "{\"code\": \"code_value\", \"message\": \"message_value\"}";
       // Backslashes are escaped before quotes, so added escapes are not doubled; a"b becomes
       // a\"b. A null key or value throws NullPointerException.
       String jsonBuffer = json
                .replace("code_value",escapeJson(key)).replace("message_value",escapeJson(value));
       element = new Gson().fromJson(jsonBuffer,JsonElement.class);
    }
    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String escapeJson(String text){
        return text.replace("\\","\\\\").replace("\"","\\\"");
    }
    public String getCode(){
         String code = "";
        try {
            // A missing field, non-string value or failed parse yields an empty string.
            code =  element.getAsJsonObject()
                    .get("code").getAsString();
        }catch (Exception e){
        }
        return code;
    }
    public String getMessage(){
        String message = "";
        try {
            // A missing field, non-string value or failed parse yields an empty string.
            message = element.getAsJsonObject().get("message").getAsString();
        }catch (Exception e){
        }
        return  message;
    }

    @Override
    public JsonElement deepCopy() {
        return new ErrorResponse(getCode(), getMessage());
    }

    // Gson cannot write a foreign JsonElement subclass, so the text is that of the wrapped element.
    @Override
    public String toString() {
        return element.toString();
    }
}
