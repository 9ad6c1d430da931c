/*
 * Gson adapter for String fields: reading checks the element's text against "null" first and
 * otherwise returns the primitive's text, while writing wraps the string in a JsonPrimitive.
 */
package com.garnorio.qvpai.retrofit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class StringNullAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
  @Override public String deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {
    try {
      // A literal "null" string is mapped to an empty string
      if (json.getAsString().equals("null")) {
        return "";
      }
    } catch (Exception ignore) {
    }
    try {
      // Numbers and booleans come back as their text, e.g. 12 becomes "12". A non-primitive
      // element throws IllegalStateException here, which this catch does not handle.
      return json.getAsJsonPrimitive().getAsString();
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override public JsonElement serialize(String src, Type typeOfSrc,
      JsonSerializationContext context) {
    return new JsonPrimitive(src);
  }
}
