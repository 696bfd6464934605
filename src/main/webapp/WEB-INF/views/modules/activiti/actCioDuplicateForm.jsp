<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务单据</title></head>
<body>
<h3>业务单据</h3>
<form id="form">
<input type="hidden" name="id" value="<c:out value='${actCioDuplicateVO.id}'/>">
<input type="hidden" name="auditFlag" value="<c:out value='${param.auditFlag}'/>">
<table>
<tr><td>状态</td><td><c:out value="${actCioDuplicateVO.status}"/></td></tr>
<tr><td>分发人</td><td><input name="duplicateFromUserId" value="<c:out value='${actCioDuplicateVO.duplicateFromUserId}'/>"></td></tr>
<tr><td>抄送人</td><td><input name="duplicateToUserId" value="<c:out value='${actCioDuplicateVO.duplicateToUserId}'/>"></td></tr>
<tr><td>单据地址</td><td><input name="duplicateFormUrl" value="<c:out value='${actCioDuplicateVO.duplicateFormUrl}'/>"></td></tr>
<tr><td>流程实例</td><td><c:out value="${actCioDuplicateVO.processInstanceId}"/></td></tr>
<tr><td>备注</td><td><input name="remarks" value="<c:out value='${actCioDuplicateVO.remarks}'/>"></td></tr>
<tr><td>建立人</td><td><c:out value="${actCioDuplicateVO.createByName}"/>
 <fmt:formatDate value="${actCioDuplicateVO.createDate}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
<tr><td>修改人</td><td><c:out value="${actCioDuplicateVO.updateByName}"/>
 <fmt:formatDate value="${actCioDuplicateVO.updateDate}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/activiti/actCioDuplicate/list">返回</a>
</form>
<p id="msg" style="color:red"></p>
<script>
document.getElementById('form').onsubmit = function () {
	var form = this;
	fetch('${ctx}/activiti/actCioDuplicate/save.json', {method: 'POST', body: new URLSearchParams(new FormData(form))})
	.then(function (r) { return r.json(); }).then(function (r) {
		document.getElementById('msg').textContent = r.msg || '';
		if (r.success !== false && r.obj) form.elements['id'].value = r.obj.id;
	});
	return false;
};
</script>
</body>
</html>
