<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模型关联模块</title></head>
<body>
<h3>流程模型关联模块 <a href="${ctx}/actCioModel/list">返回模型</a></h3>
<p id="msg"></p>
<form id="form">
<input type="hidden" name="objId" value="<c:out value="${id}"/>">
<h4>已关联</h4>
<c:forEach items="${selectedLs}" var="m"><label><input type="checkbox" value="<c:out value="${m.id}"/>" checked> <c:out value="${m.moduleKey}"/> <c:out value="${m.moduleName}"/></label><br></c:forEach>
<h4>可选</h4>
<c:forEach items="${forSelectLs}" var="m"><label><input type="checkbox" value="<c:out value="${m.id}"/>"> <c:out value="${m.moduleKey}"/> <c:out value="${m.moduleName}"/></label><br></c:forEach>
<p><button type="submit">保存</button>（保存后关联的即为所勾选的模块）</p>
</form>
<script>
document.getElementById('form').onsubmit = function (e) {
	e.preventDefault();
	var ids = Array.prototype.map.call(this.querySelectorAll('input[type=checkbox]:checked'), function (c) { return c.value; });
	fetch('${ctx}/actCioModel/saveModelModules.json', {method: 'POST', body: new URLSearchParams({objId: this.objId.value, selectedIds: ids.join(',')})})
		.then(function (r) { return r.json(); }).then(function (j) {
			var m = document.getElementById('msg'); m.textContent = j.success ? '保存成功' : j.msg; m.style.color = j.success ? 'green' : 'red';
		});
};
</script>
</body>
</html>
