<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>业务单据</title></head>
<body>
<h3>业务单据</h3>
<p><a href="${ctx}/activiti/actCioDuplicate/form">新建</a>
 状态 <select id="status"><option value="">全部</option><option value="0">草稿</option><option value="1">审批中</option><option value="2">已核准</option><option value="9">终止</option></select>
 模块KEY <input id="moduleKey" value="activiti_act_cio_duplicate">
 <button onclick="load(1)">查询</button></p>
<p id="msg" style="color:red"></p>
<table border="1" cellpadding="4">
<thead><tr><th>状态</th><th>抄送人</th><th>备注</th><th>建立人</th><th>建立日期</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody>
</table>
<p><button onclick="load(pageIndex - 1)">上一页</button> 第 <span id="page"></span> 页，共 <span id="total"></span> 条 <button onclick="load(pageIndex + 1)">下一页</button></p>
<script>
var ctx = '${ctx}/activiti/actCioDuplicate/', pageIndex = 1, total = 0;
function show(r) { document.getElementById('msg').textContent = r.success === false ? r.msg : (r.msg || ''); if (r.success !== false) load(pageIndex); }
function post(url) { fetch(url, {method: 'POST'}).then(function (r) { return r.json(); }).then(show); }
function link(text, href, onclick) {
	var a = document.createElement('a'); a.textContent = text; a.href = href || '#';
	if (onclick) a.onclick = function () { onclick(); return false; };
	return a;
}
function load(p) {
	if (p < 1 || (p > pageIndex && (p - 1) * 20 >= total)) return;
	pageIndex = p;
	fetch(ctx + 'getTableData.json?pageSize=20&pageIndex=' + p + '&status=' + document.getElementById('status').value)
	.then(function (r) { return r.json(); }).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = ''; total = page.total;
		document.getElementById('page').textContent = p; document.getElementById('total').textContent = total;
		(page.rows || []).forEach(function (row) {
			var tr = body.insertRow();
			[row.status, row.duplicateToUserId, row.remarks, row.createByName,
			 row.createDate].forEach(function (v) {
				tr.insertCell().textContent = v == null ? '' : v;
			});
			var td = tr.insertCell(), id = encodeURIComponent(row.id);
			td.appendChild(link('编辑', ctx + 'form?id=' + id)); td.append(' ');
			td.appendChild(link('复制', ctx + 'form?showType=3&id=' + id)); td.append(' ');
			td.appendChild(link('删除', null, function () { post(ctx + 'delete.json?ids=' + id); })); td.append(' ');
			td.appendChild(link('核准', null, function () { post(ctx + 'approve.json?id=' + id); })); td.append(' ');
			if (row.status != '1' && row.status != '2') td.appendChild(link('送审', '${ctx}/activiti/actCioRel/sendExamineForm?businessId=' + id
				+ '&moduleKey=' + encodeURIComponent(document.getElementById('moduleKey').value)));
		});
	});
}
load(1);
</script>
</body>
</html>
