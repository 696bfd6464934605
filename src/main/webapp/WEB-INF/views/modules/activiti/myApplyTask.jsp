<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>我的申请</title>
</head>
<body>
<p><a href="${ctx}">首页</a></p>
<h3>我的申请</h3>
<p id="msg" style="color:red"></p>
<div id="groups"></div>
<form id="query">
	<label>审批状态 <select name="checkStatus"><option value="">全部</option><option value="1">审批中</option>
		<option value="2">已核准</option><option value="8">打回起草</option><option value="9">已终止</option></select></label>
	<button type="submit">查询</button>
</form>
<table border="1">
	<thead><tr><th>单据编号</th><th>单据名称</th><th>审批状态</th><th>当前审批人</th><th>可撤销</th><th>操作</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button id="prev">上一页</button> 第 <span id="pageIndex">1</span> 页 <button id="next">下一页</button></p>
<script>
var ctx = '${ctx}', pageIndex = 1;
var statusNames = {'1': '审批中', '2': '已核准', '8': '打回起草', '9': '已终止'};
function text(v) { return v == null ? '' : String(v); }
function cell(tr, v) { var td = tr.insertCell(); td.textContent = text(v); return td; }
function showMsg(res) { document.getElementById('msg').textContent = res.success === false ? res.msg : ''; return res; }
function post(url, data) {
	return fetch(ctx + url, {method: 'POST', credentials: 'same-origin', body: new URLSearchParams(data)})
		.then(function (r) { return r.json(); }).then(showMsg);
}
function link(td, label, href, onclick) {
	var a = document.createElement('a'); a.textContent = label; a.href = href || '#';
	if (onclick) a.onclick = function () { onclick(); return false; };
	td.appendChild(a); td.appendChild(document.createTextNode(' '));
}
function showProcess(r) {
	return ctx + '/activiti/run/showProcess?processDefinitionId=' + r.processDefinitionId + '&processInstanceId=' + r.processInstanceId;
}
function load() {
	var data = new URLSearchParams(new FormData(document.getElementById('query')));
	data.set('pageIndex', pageIndex); data.set('pageSize', 10);
	post('/activiti/actCioRel/getMyTaskData.json', data).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = '';
		(page.rows || []).forEach(function (r) {
			var tr = body.insertRow();
			cell(tr, r.formNo); cell(tr, r.formName); cell(tr, statusNames[r.checkStatus] || r.checkStatus);
			cell(tr, r.currentAuditUsers); cell(tr, r.cancelFlag === '0' ? '是' : '否');
			var td = tr.insertCell();
			link(td, '流程图', showProcess(r));
			if (r.checkStatus === '1' && r.cancelFlag === '0') {
				link(td, '撤销', null, function () {
					if (confirm('撤销该申请？')) post('/activiti/myTask/cancelTask.json', {processInstanceId: r.processInstanceId}).then(load);
				});
			}
			if (r.checkStatus === '1' && r.currentAuditUsersIds) {
				link(td, '催办', null, function () {
					post('/activiti/actCioRel/urgeMsg.json', {userIds: r.currentAuditUsersIds, processInstanceId: r.processInstanceId})
						.then(function (res) { if (res.success) alert(res.msg); });
				});
			}
		});
		document.getElementById('total').textContent = page.total;
		document.getElementById('pageIndex').textContent = pageIndex;
	});
}
post('/activiti/actCioRel/getMyApplyList.json', {}).then(function (res) {
	var div = document.getElementById('groups');
	(res.obj || []).forEach(function (g) {
		var h = document.createElement('h4');
		h.textContent = text(g.actCioTaskSumVO.name || g.actCioTaskSumVO.type) + '（' + text(g.actCioTaskSumVO.sum) + '）';
		var ul = document.createElement('ul');
		g.actCioTaskVOList.forEach(function (t) {
			var li = document.createElement('li');
			link(li, text(t.formName) + ' ' + text(t.createTimeStr), t.fullModuleUrl);
			li.appendChild(document.createTextNode(text(t.userName)));
			ul.appendChild(li);
		});
		div.appendChild(h); div.appendChild(ul);
	});
});
document.getElementById('query').onsubmit = function () { pageIndex = 1; load(); return false; };
document.getElementById('prev').onclick = function () { if (pageIndex > 1) { pageIndex--; load(); } };
document.getElementById('next').onclick = function () {
	if (pageIndex * 10 < +document.getElementById('total').textContent) { pageIndex++; load(); }
};
load();
</script>
</body>
</html>
