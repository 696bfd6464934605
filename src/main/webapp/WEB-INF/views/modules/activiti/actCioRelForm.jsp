<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程关联</title></head>
<body>
<h3>流程关联</h3>
<form id="form">
<input type="hidden" name="id" value="<c:out value='${actCioRelVO.id}'/>">
<table>
<tr><td>单据ID</td><td><input name="businessId" value="<c:out value='${actCioRelVO.businessId}'/>"></td></tr>
<tr><td>单据编号</td><td><input name="formNo" value="<c:out value='${actCioRelVO.formNo}'/>"></td></tr>
<tr><td>单据名称</td><td><input name="formName" value="<c:out value='${actCioRelVO.formName}'/>"></td></tr>
<tr><td>模型ID</td><td><input name="cioModelId" value="<c:out value='${actCioRelVO.cioModelId}'/>"></td></tr>
<tr><td>模块ID</td><td><input name="cioModuleId" value="<c:out value='${actCioRelVO.cioModuleId}'/>"></td></tr>
<tr><td>流程定义ID</td><td><input name="processDefinitionId" value="<c:out value='${actCioRelVO.processDefinitionId}'/>"></td></tr>
<tr><td>流程实例ID</td><td><input name="processInstanceId" value="<c:out value='${actCioRelVO.processInstanceId}'/>"></td></tr>
<tr><td>审批状态</td><td><select name="checkStatus">
<option value="1" ${actCioRelVO.checkStatus == '1' ? 'selected' : ''}>送审中</option>
<option value="2" ${actCioRelVO.checkStatus == '2' ? 'selected' : ''}>已核准</option>
<option value="8" ${actCioRelVO.checkStatus == '8' ? 'selected' : ''}>打回起草</option>
<option value="9" ${actCioRelVO.checkStatus == '9' ? 'selected' : ''}>终止</option></select></td></tr>
<tr><td>已完结</td><td><select name="checkFlag"><option value="0">否</option>
<option value="1" ${actCioRelVO.checkFlag == '1' ? 'selected' : ''}>是</option></select></td></tr>
<tr><td>备注</td><td><input name="remarks" value="<c:out value='${actCioRelVO.remarks}'/>"></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/activiti/actCioRel/list">返回</a>
</form>
<p id="msg" style="color:red"></p>
<script>
document.getElementById('form').onsubmit = function () {
	fetch('${ctx}/activiti/actCioRel/save.json', {method: 'POST', body: new URLSearchParams(new FormData(this))})
	.then(function (r) { return r.json(); }).then(function (r) { document.getElementById('msg').textContent = r.msg || ''; });
	return false;
};
</script>
</body>
</html>
