<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程模型</title></head>
<body>
<h3>${actCioModelVO.showType == '3' ? '复制模型' : (empty actCioModelVO.id ? '新增模型' : '修改模型')}</h3>
<form id="form">
	<input type="hidden" name="id" value="<c:out value='${actCioModelVO.id}'/>">
	<input type="hidden" name="modelId" value="<c:out value='${actCioModelVO.modelId}'/>">
	<input type="hidden" name="showType" value="<c:out value='${actCioModelVO.showType}'/>">
	<p>模型KEY <input name="modelKey" readonly value="<c:out value='${actCioModelVO.modelKey}'/>"></p>
	<p>模型名称 <input name="modelName" required value="<c:out value='${actCioModelVO.modelName}'/>"></p>
	<c:if test="${empty actCioModelVO.id}"><p>所属单据 <select name="moduleId" id="moduleId" data-value="<c:out value='${actCioModelVO.moduleId}'/>">
		<option value="<c:out value='${actCioModelVO.moduleId}'/>"><c:out value="${actCioModelVO.moduleName}"/></option></select></p></c:if>
	<c:if test="${not empty actCioModelVO.id}"><p>所属单据 <c:out value="${actCioModelVO.moduleName}"/>（在“关联模块”中修改）</p></c:if>
	<p>备注 <input name="remarks" value="<c:out value='${actCioModelVO.remarks}'/>"></p>
	<button type="submit">保存</button> <a href="${ctx}/activiti/actCioModel/list">返回</a>
</form>
<p id="msg"></p>
<script>
var select = document.getElementById('moduleId');
if (select) fetch('${ctx}/activiti/actCioModule/getTableData.json?pageSize=1000').then(function (r) { return r.json(); }).then(function (page) {
	(page.rows || []).forEach(function (m) {
		if (m.id === select.dataset.value) return;
		select.add(new Option(m.moduleName, m.id));
	});
});
document.getElementById('form').onsubmit = function (e) {
	e.preventDefault();
	fetch('${ctx}/activiti/actCioModel/save.json', {method: 'POST', body: new URLSearchParams(new FormData(this))})
		.then(function (r) { return r.json(); }).then(function (j) {
		document.getElementById('msg').textContent = j.msg;
		if (j.success) location.href = '${ctx}/activiti/actCioModel/list';
	});
};
</script>
</body>
</html>
