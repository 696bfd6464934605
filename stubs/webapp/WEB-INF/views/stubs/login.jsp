<%-- STAND-IN sign-in page (see stubs/java/.../LoginController): sign in by login name --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h3>登录（替身）</h3>
<c:if test="${not empty message}"><p style="color:red"><c:out value="${message}"/></p></c:if>
<form method="post" action="${pageContext.request.contextPath}/a/login">
	<label>登录名 <input name="loginName" autofocus></label>
	<button type="submit">登录</button>
</form>
</body>
</html>
