<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>审批明细</title></head>
<body>
<h3>审批明细：<c:out value="${modelName}"/></h3>
<p><c:if test="${not empty fullProcessUrl}"><a target="_blank" href="<c:out value='${fullProcessUrl}'/>">流程图</a></c:if></p>
<iframe src="<c:out value='${fullModuleUrl}'/>" style="width:100%;height:420px"></iframe>
</body>
</html>
