/*
 * Jackson helpers sharing one mapper that ignores unknown properties: node to map, JSON array text
 * to a typed list, and object to JSON text.
 */
package com.bratazo.common.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具类
 */
public class JsonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * JSON节点转为Map；节点为空时为空Map，文本节点按JSON文本解析
	 */
	public static Map<String, Object> parseNode2Obj(JsonNode node) {
		if (node == null || node.isNull() || node.isMissingNode()) {
			return new LinkedHashMap<String, Object>();
		}
		try {
			// A text node is treated as embedded JSON, so a node holding the string {"a":1} yields
			// a map with key a.
			if (node.isTextual()) {
				String text = node.asText();
				if (text.trim().isEmpty()) {
					return new LinkedHashMap<String, Object>();
				}
				return MAPPER.readValue(text, new TypeReference<LinkedHashMap<String, Object>>() {});
			}
			return MAPPER.convertValue(node, new TypeReference<LinkedHashMap<String, Object>>() {});
		} catch (IOException | IllegalArgumentException e) {
			return new LinkedHashMap<String, Object>();
		}
	}

	/**
	 * JSON数组字符串转为对象列表
	 */
	public static <T> List<T> jsonList2JavaList(String json, Class<T> clazz) {
		if (PubUtil.isEmpty(json)) {
			return new ArrayList<T>();
		}
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
		} catch (IOException e) {
			// Unlike parseNode2Obj, parse failures surface as an unchecked
			// IllegalArgumentException carrying the Jackson message.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * 对象转为JSON字符串
	 */
	public static String object2JsonString(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
