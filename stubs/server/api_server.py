#!/usr/bin/env python3
"""Stand-in for the app's HTTP API server, which can't be had. It answers every m=/act= module that
api/ApiClient sends to {base}api, keeps uploaded files (m=trans and topic/post/reply uploads) and serves
them at {base}files/<sn>/<name>, draws plain icons at {base}icons/<name>.png and answers the web pages
ResponseChecker.buildUrl names at {base}web/<page>. Its state lives in memory and starts from games.json
beside it; POST /reset restores that start state.
Usage: python3 stubs/server/api_server.py [--port 18808]"""
import argparse, base64, binascii, datetime, hashlib, html, json, mimetypes, os, re, secrets, struct, threading, time, traceback, zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, unquote, urlsplit

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'games.json')
LOCK = threading.RLock()
S = {}        # the whole state; see reset()
MODULES = {}  # m= value -> handler(Req) returning the response's data

class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg

def fail(code, msg):
    raise ApiError(code, msg)

def module(name):
    def register(fn):
        MODULES[name] = fn
        return fn
    return register

def reset():
    with open(DATA_FILE, encoding='utf-8') as f:
        start = json.load(f)
    S.clear()
    S.update(start=start, games={g['appid']: g for g in start['games']}, seq=10000,
             users={}, emails={}, tokens={}, friends={}, requests={}, invites={},
             groups={}, topics={}, posts={}, replies={}, files={}, loves={}, devices={},
             checkins={}, signs={}, answers={}, online={}, advice=[], jj_stats={})
    for v in start['voice_jokes']:  # the voice jokes' clips: AMR files of silence
        S['files']['jj-' + v['id']] = (v['id'] + '.amr', b'#!AMR\n' + b'\x7c' * 50 * v['duration'], 'audio/amr')

def new_id(prefix=''):
    S['seq'] += 1
    return prefix + str(S['seq'])

def now_ms():
    return int(time.time() * 1000)

def stamp(t=None):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(t))

class Req:
    """One module call: its parameters (query, form or multipart text parts) and uploaded files."""

    def __init__(self, params, files):
        self.p, self.files = params, files

    def get(self, key, default=''):
        return self.p.get(key, default) or default

    @property
    def user(self):
        uid = S['tokens'].get(self.get('token'))
        return S['users'].get(uid) if uid else None

    def need_user(self):
        if not self.user:
            fail('TOKEN_INVALID', 'Your login has expired, please log in again')
        return self.user

    def page(self, items):
        """Page p (0-based, as the app's lists count them) of pagesize items."""
        try:
            p, size = max(int(self.get('p', '0')), 0), max(int(self.get('pagesize', '10')), 1)
        except ValueError:
            fail('BAD_PARAM', 'Bad page')
        return items[p * size:(p + 1) * size]

# ---- JSON shapes, with the keys the app's model classes read ----

def xmpp(key):
    return S['start']['xmpp'][key]

def user_of(uid):
    return S['users'].get(uid) or fail('USER_NOT_FOUND', 'No such user')

def user_jid(uid):
    return '%s@%s' % (uid, xmpp('domain'))

def room_jid(name):  # a game's chat room is named by its appid, a guild's by g<gid>
    return '%s@%s' % (name, xmpp('muc'))

def chat_password(u):
    # the chat password follows the id, so chat accounts made on the chat server outlive a reset
    return hashlib.sha1(('chat-%s' % u['id']).encode()).hexdigest()[:16]

def account_json(u, token):  # model/UserAccount.fromJson
    cb = u['third'].get('changba', {})
    return dict(public_json(u), token=token, email=u['email'], passwd=chat_password(u), server=xmpp('domain'),
                ptype=u['ptype'], isBindWeibo=int('weibo' in u['third']), isBindChangba=int(bool(cb)),
                changbaToken=cb.get('access_token', ''), changbaExpires=cb.get('expire_time', ''),
                changbaUserinfo=cb.get('udetail', ''), mf_money=str(u['money']), mf_prestige=str(u['prestige']))

def public_json(u):  # a topic's or post's owner: UserAccount keys without the secret ones
    return {'account_id': u['id'], 'nickname': u['nickname'], 'avatar_url': u['avatar_url'], 'bg_img': u['bg_img'],
            'level': str(1 + u['score'] // 100), 'score': str(u['score']), 'jid': user_jid(u['id'])}

def friend_json(u, viewer, kind=None):  # model/FriendItem.fromJson
    return {'id': u['id'], 'uid': u['third'].get('weibo', {}).get('openid', ''), 'nickname': u['nickname'],
            'avatar_url': u['avatar_url'], 'detail': u['signature'], 'jid': user_jid(u['id']),
            'type': kind if kind is not None else ('friends' if viewer and u['id'] in S['friends'][viewer['id']] else ''),
            'invited': ''}

def app_json(g):  # model/AppInfo.fromJson, features as root AppInfo.fromJson reads them
    keys = ('appid', 'pkg', 'name', 'enable', 'desc', 'logo', 'download_url', 'custom_mark', 'mf_gl', 'show_float', 'def_f')
    return dict({k: g[k] for k in keys}, jid=room_jid(g['appid']), f=g['f'])

def group_json(g):  # model/GroupInfo.parse
    out = {k: g[k] for k in ('gid', 'name', 'description', 'avatar', 'background', 'flag_private', 'game_ver')}
    out['jid'] = room_jid('g' + g['gid'])
    if g['appid'] in S['games']:
        out['app'] = app_json(S['games'][g['appid']])
    return out

def file_url(sn):
    return '{base}files/%s/%s' % (sn, quote(S['files'][sn][0]))

def posts_of(tid):
    return [p for p in S['posts'].values() if p['tid'] == tid]

def replies_of(postid):
    return [r for r in S['replies'].values() if r['postid'] == postid]

def topic_json(t):  # model/Topic.fromJson
    posts = posts_of(t['tid'])
    return dict(media_json(t), tid=t['tid'], appid=t['appid'], pkg=t['pkg'], title=t['title'], floor=str(len(posts)),
                reply_count=len(posts), stick_flag=t['stick_flag'])

def post_json(p):  # model/Conversation.fromJson, a post with its first replies
    replies = replies_of(p['postid'])
    return dict(media_json(p), postid=p['postid'], tid=p['tid'], title=S['topics'][p['tid']]['title'],
                floor=str(p['floor']), reply_count=len(replies), replys=[reply_json(r) for r in replies[:3]])

def reply_json(r):  # model/Conversation.fromJson, a reply
    return dict(media_json(r), replyid=r['replyid'], postid=r['postid'], tid=r['tid'], floor=str(r['floor']))

def media_json(x):
    return {'content': x['content'], 'voice': file_url(x['voice']) if x['voice'] else '', 'duration': x['duration'],
            'images': [file_url(sn) for sn in x['images']], 'owner': public_json(S['users'][x['uid']]),
            'create_time': x['create_time']}

def board_json(u, me, marks):  # model/BoardEntry.fromJson
    follow = 0
    if u['id'] in marks:
        follow = 3 if me and me['id'] in u['marks'] else 2
    return {'uid': u['id'], 'nickname': u['nickname'], 'avatar_url': u['avatar_url'], 'signature': u['signature'],
            'rank_value': str(u['score']), 'follow_state': follow, 'is_bind': int('changba' in u['third']),
            'is_new': int(time.time() - u['created'] < 86400), 'self_bring_top': int(bool(me and u is me and u['bring_time']))}

# ---- accounts ----

def new_user(email='', password='', ptype='', nickname=''):
    u = {'id': new_id(), 'email': email, 'password': password, 'ptype': ptype, 'nickname': nickname, 'avatar_url': '',
         'signature': '', 'bg_img': '', 'score': 0, 'money': 0, 'prestige': 0,
         'third': {}, 'marks': [], 'bring_time': 0, 'created': time.time()}
    S['users'][u['id']] = u
    S['friends'][u['id']], S['requests'][u['id']] = [], []
    if email:
        S['emails'][email] = u['id']
    return u

def new_token(u):
    token = secrets.token_hex(16)
    S['tokens'][token] = u['id']
    return token

def third_owner(ptype, openid):  # the user bound to this third-party account, or None
    return next((u for u in S['users'].values() if u['third'].get(ptype, {}).get('openid') == openid), None)

def bind_third(u, r):
    ptype, openid = r.get('ptype'), r.get('openid')
    if not ptype or not openid or not r.get('access_token'):
        fail('BAD_PARAM', 'The sign-in was not completed')
    owner = third_owner(ptype, openid)
    if owner and owner is not u:
        fail('ALREADY_BOUND', 'This account is bound to another user')
    u['third'][ptype] = {'openid': openid, 'access_token': r.get('access_token'),
                         'expire_time': r.get('expire_time'), 'udetail': r.get('udetail')}

@module('login')
def login(r):
    if r.get('auto') == '1':  # the stored session logs in again
        return {'login': account_json(r.need_user(), r.get('token'))}
    email, password = r.get('email').strip().lower(), r.get('password')
    if not email or not password:
        fail('BAD_PARAM', 'Enter your e-mail and password')
    uid = S['emails'].get(email)
    if 'coopwd' in r.p:  # registration by mail: coopwd repeats the password
        if uid:
            fail('EMAIL_TAKEN', 'This e-mail is already registered')
        if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', email):
            fail('BAD_EMAIL', 'This is not an e-mail address')
        if r.get('coopwd') != password:
            fail('PASSWORD_MISMATCH', 'The two passwords differ')
        u = new_user(email=email, password=password, nickname=email.split('@')[0])
    else:
        if not uid:
            fail('USER_NOT_FOUND', 'No account with this e-mail')
        u = S['users'][uid]
        if u['password'] != password:
            fail('PASSWORD_WRONG', 'Wrong password')
    return {'login': account_json(u, new_token(u))}

@module('login_3rd')
def login_3rd(r):
    u = third_owner(r.get('ptype'), r.get('openid'))
    if not u:
        try:
            nickname = json.loads(r.get('udetail', '{}')).get('nickname', '')
        except (ValueError, AttributeError):
            nickname = ''
        u = new_user(ptype=r.get('ptype'), nickname=nickname or r.get('ptype') + r.get('openid')[-4:])
    bind_third(u, r)
    return {'login': account_json(u, new_token(u))}

@module('authorize')
def authorize(r):  # act 1 binds a third-party account to the signed-in one
    u = r.need_user()
    bind_third(u, r)
    return {'login': account_json(u, r.get('token'))}

@module('logout')
def logout(r):
    r.need_user()
    del S['tokens'][r.get('token')]
    return {}

@module('profile')
def profile(r):
    me = r.need_user()
    if r.get('act') == '3':  # update the signed-in user's own profile with the fields sent
        for key in ('nickname', 'avatar_url', 'signature', 'bg_img'):
            if key in r.p:
                me[key] = r.p[key]
        if not me['nickname'].strip():
            fail('BAD_PARAM', 'The nickname may not be empty')
        return {'profile': friend_json(me, me)}
    if r.get('act') == '0':
        return {'profile': friend_json(user_of(r.get('fid') or me['id']), me)}
    fail('BAD_ACT', 'Unknown act')

# ---- friends ----

# the user's Weibo friends who are not here, as the Weibo service would list them (uid, nickname)
WEIBO_PEOPLE = {'wb20001': 'Lily Weibo', 'wb20002': 'Zhang Wei'}

def titled(rows, title):  # a list that starts with a title row (the count), which the callers drop
    return ([{'type': 'title', 'nickname': '%d %s' % (len(rows), title)}] + rows) if rows else []

@module('friends')
def friends(r):
    me, act = r.need_user(), r.get('act')
    if act == '1':  # ask fid to be a friend, or accept fid's request
        f = user_of(r.get('fid'))
        if f is me:
            return {'success': '0', 'msg': 'You cannot add yourself'}
        if f['id'] in S['friends'][me['id']]:
            return {'success': '0', 'msg': '%s is already your friend' % f['nickname']}
        if f['id'] in S['requests'][me['id']]:
            S['requests'][me['id']].remove(f['id'])
            S['friends'][me['id']].append(f['id'])
            S['friends'][f['id']].append(me['id'])
            return {'success': '1', 'msg': '%s is now your friend' % f['nickname']}
        if me['id'] not in S['requests'][f['id']]:
            S['requests'][f['id']].append(me['id'])
        return {'success': '1', 'msg': 'Friend request sent to %s' % f['nickname']}
    if act == '2':  # end the friendship with fid, on both sides
        f = user_of(r.get('fid'))
        if f['id'] not in S['friends'][me['id']]:
            return {'success': '0', 'msg': '%s is not your friend' % f['nickname']}
        S['friends'][me['id']].remove(f['id'])
        S['friends'][f['id']].remove(me['id'])
        return {'success': '1', 'msg': '%s is no longer your friend' % f['nickname']}
    if act == '4':  # requests to me
        reqs = [friend_json(S['users'][uid], me, 'request') for uid in S['requests'][me['id']]]
        return {'friends': titled(reqs, 'friend requests')}
    if act == '6':  # Weibo: users here bound to Weibo, and the Weibo users I invited
        if 'weibo' not in me['third']:
            fail('NOT_BOUND', 'Bind your Weibo account first')
        joined = [friend_json(u, me) for u in S['users'].values()
                  if 'weibo' in u['third'] and u is not me and u['id'] not in S['friends'][me['id']]]
        sent = S['invites'].get(me['id'], [])
        others = [{'uid': uid, 'nickname': name, 'invited': '1' if uid in sent else ''} for uid, name in WEIBO_PEOPLE.items()]
        others += [{'uid': to, 'nickname': to, 'invited': '1'} for to in sent if to not in WEIBO_PEOPLE]
        return {'joined': joined, 'invite': others}
    if act == '3':  # my friends
        return {'friends': [friend_json(S['users'][uid], me) for uid in S['friends'][me['id']]]}
    if act == '9':  # search users by id, e-mail or nickname
        key = r.get('key').strip().lower()
        found = [friend_json(u, me) for u in S['users'].values() if key and u is not me and
                 (key in (u['id'], u['email']) or key in u['nickname'].lower())]
        return {'friends': titled(found, 'users found')}
    fail('BAD_ACT', 'Unknown act')

@module('invite')
def invite(r):  # invite someone on Weibo (ptype) by their id there (to)
    me = r.need_user()
    if not r.get('to'):
        fail('BAD_PARAM', 'Nobody to invite')
    sent = S['invites'].setdefault(me['id'], [])
    if r.get('to') not in sent:
        sent.append(r.get('to'))
    return {'success': '1', 'msg': 'Invitation sent'}

# ---- groups (guilds) ----

def group_of(r, gid=None):
    return S['groups'].get(gid or r.get('gid')) or fail('NOT_FOUND', 'No such guild')

def need_member(g, me):
    if me['id'] not in g['members']:
        fail('NOT_MEMBER', 'You are not in this guild')

@module('group_save')
def group_save(r):
    me = r.need_user()
    if r.get('act') == '1':
        if not r.get('name').strip():
            fail('BAD_PARAM', 'Give the guild a name')
        game = find_game(r, required=False)
        g = {'gid': new_id(), 'owner': me['id'], 'members': [me['id']], 'invited': [], 'flag_private': '0',
             'appid': game['appid'] if game else '', 'game_ver': r.get('game_ver')}
        S['groups'][g['gid']] = g
    elif r.get('act') == '3':
        g = group_of(r)
        if g['owner'] != me['id']:
            fail('NOT_OWNER', 'Only the guild owner can change it')
        g['flag_private'] = r.get('flag_private', g['flag_private'])
        g['game_ver'] = r.get('game_ver', g['game_ver'])
    else:
        fail('BAD_ACT', 'Unknown act')
    for key in ('name', 'description', 'avatar', 'background'):
        g[key] = r.p.get(key, g.get(key, ''))
    return group_json(g)

@module('group_my')
def group_my(r):
    me, game = r.need_user(), find_game(r, required=False)
    return r.page([group_json(g) for g in S['groups'].values()
                   if me['id'] in g['members'] and (not game or g['appid'] == game['appid'])])

@module('group_ls')
def group_ls(r):
    game = find_game(r)
    return r.page([group_json(g) for g in S['groups'].values() if g['appid'] == game['appid']])

@module('group_search')
def group_search(r):
    kw = r.get('kw').strip().lower()
    return r.page([group_json(g) for g in S['groups'].values() if kw and kw in (g['name'] + ' ' + g['description']).lower()])

@module('group_user')
def group_user(r):
    return r.page([friend_json(S['users'][uid], r.user) for uid in group_of(r)['members']])

@module('group_join')
def group_join(r):
    me, g = r.need_user(), group_of(r)
    if me['id'] not in g['members']:
        if g['flag_private'] == '1' and me['id'] not in g['invited']:
            fail('GROUP_PRIVATE', 'This guild takes members by invitation only')
        g['members'].append(me['id'])
        g['invited'] = [uid for uid in g['invited'] if uid != me['id']]
    return group_json(g)

@module('group_quit')
def group_quit(r):
    me, g = r.need_user(), group_of(r)
    if g['owner'] == me['id']:
        fail('IS_OWNER', 'The owner cannot leave the guild, only remove it')
    need_member(g, me)
    g['members'].remove(me['id'])
    return {'gid': g['gid']}

@module('group_rm')
def group_rm(r):
    me, g = r.need_user(), group_of(r)
    if g['owner'] != me['id']:
        fail('NOT_OWNER', 'Only the guild owner can remove it')
    del S['groups'][g['gid']]
    return {'gid': g['gid']}

@module('group_invite')
def group_invite(r):
    me, opt = r.need_user(), r.get('opt')
    my_groups = [g for g in S['groups'].values() if me['id'] in g['members']]
    if opt == 'ls_group':  # my guilds friend fid is not in yet
        return [group_json(g) for g in my_groups if r.get('fid') not in g['members']]
    if opt == 'ls_friend':  # my friends not yet in guild gid
        g = group_of(r)
        return [friend_json(S['users'][uid], me) for uid in S['friends'][me['id']] if uid not in g['members']]
    if opt == 'invite_groups':  # invite friend fid into the guilds gid (comma separated)
        pairs = [(group_of(r, gid), user_of(r.get('fid'))['id']) for gid in r.get('gid').split(',') if gid]
    elif opt == 'invite_users':  # invite the users fid (comma separated) into guild gid
        pairs = [(group_of(r), user_of(uid)['id']) for uid in r.get('fid').split(',') if uid]
    else:
        fail('BAD_ACT', 'Unknown opt')
    for g, uid in pairs:
        need_member(g, me)
        if uid not in g['members'] + g['invited']:
            g['invited'].append(uid)
    return {'success': '1', 'msg': '%d invitations sent' % len(pairs)}

# ---- forum: topics, posts, replies ----

def media(r, me, titled=False):
    """What a topic, post or reply carries: text, an uploaded voice clip and the photos sent before (sn);
    only a titled one (a topic) may have nothing else."""
    sns = [sn for sn in r.get('sn').split(',') if sn]
    for sn in sns:
        if sn not in S['files']:
            fail('BAD_SN', 'A photo of this message was not uploaded')
    voice = store_file(r.files['voice']) if 'voice' in r.files else ''
    if not (r.get('content').strip() or voice or sns or titled):
        fail('BAD_PARAM', 'Write something first')
    return {'uid': me['id'], 'content': r.get('content'), 'voice': voice, 'images': sns,
            'duration': int(r.get('duration')) if r.get('duration').isdigit() else 0, 'create_time': now_ms()}

def store_file(upload):
    name, data, ctype = upload
    sn = new_id('s')
    S['files'][sn] = (os.path.basename(name) or sn, data, ctype)
    return sn

def topic_of(tid):
    return S['topics'].get(tid) or fail('NOT_FOUND', 'This topic was removed')

@module('topic')
def topic(r):
    act = r.get('act')
    if act == '0':  # a game's topics, pinned first, newest first
        game = find_game(r, required=False)
        ts = [t for t in S['topics'].values() if not game or t['appid'] == game['appid']]
        ts.sort(key=lambda t: (t['stick_flag'], t['create_time']), reverse=True)
        return {'topic': [topic_json(t) for t in r.page(ts)]}
    if act == '4':
        return {'topic': topic_json(topic_of(r.get('tid')))}
    if act == '1':
        me, game = r.need_user(), find_game(r)
        if not r.get('title').strip():
            fail('BAD_PARAM', 'Give the topic a title')
        t = dict(media(r, me, titled=True), tid=new_id('t'), appid=game['appid'], pkg=game['pkg'], title=r.get('title'), stick_flag=0)
        S['topics'][t['tid']] = t
        return {'topic': {'topic': topic_json(t)}}
    fail('BAD_ACT', 'Unknown act')

@module('post')
def post(r):
    t = topic_of(r.get('tid'))
    posts = posts_of(t['tid'])
    if r.get('act') == '0':  # orderby 1: newest first; topic_uid: only that user's posts
        posts = [p for p in posts if not r.get('topic_uid') or p['uid'] == r.get('topic_uid')]
        if r.get('orderby') == '1':
            posts.reverse()
        return {'posts': [post_json(p) for p in r.page(posts)]}
    if r.get('act') == '1':
        p = dict(media(r, r.need_user()), postid=new_id('p'), tid=t['tid'], floor=len(posts) + 1)
        S['posts'][p['postid']] = p
        return {'post': {'post': post_json(p)}}
    fail('BAD_ACT', 'Unknown act')

@module('reply')
def reply(r):
    p = S['posts'].get(r.get('postid')) or fail('NOT_FOUND', 'This post was removed')
    replies = replies_of(p['postid'])
    if r.get('act') == '0':
        return {'replys': [reply_json(x) for x in r.page(replies)]}
    if r.get('act') == '1':
        x = dict(media(r, r.need_user()), replyid=new_id('r'), postid=p['postid'], tid=p['tid'], floor=len(replies) + 1)
        S['replies'][x['replyid']] = x
        return {'reply': {'reply': reply_json(x)}}
    fail('BAD_ACT', 'Unknown act')

@module('trans')
def trans(r):  # act 1: upload a photo (trans_type 2) or a voice clip (1); the transcript comes as content
    r.need_user()
    part = {'1': 'voice', '2': 'photo'}.get(r.get('trans_type'))
    if r.get('act') != '1' or part not in r.files:
        fail('BAD_PARAM', 'No file was sent')
    sn = store_file(r.files[part])
    return {'trans': {'sn': sn, 'url': file_url(sn), 'transid': r.get('transid'), 'content': r.get('content')}}

# ---- games ----

def decode_pkg(pkg):
    """A package name as sent: plain (URL-decoded already) or base64 (app_activity)."""
    try:
        name = base64.b64decode(pkg.strip(), validate=True).decode('ascii')
        return name if re.fullmatch(r'\w+(\.\w+)+', name) else pkg.strip()
    except (binascii.Error, UnicodeDecodeError):
        return pkg.strip()

def find_game(r, required=True):
    pkg = decode_pkg(r.get('pkg'))
    game = S['games'].get(r.get('appid')) or next((g for g in S['games'].values() if pkg and g['pkg'] == pkg), None)
    if required and not game:
        fail('NOT_FOUND', 'Unknown game')
    return game

def device(r):
    return S['devices'].setdefault(r.get('uuid'), {'pkgs': []})

@module('app')
def app(r):  # POST: the games among the installed packages sent (all without any), hot games, settings
    sent = [decode_pkg(p) for p in re.split(r'[\s,;|]+', r.get('pkg')) if p]
    dev = device(r)
    dev.update(pkgs=sent, mb=r.get('mb'))
    data = {'ts_server': now_ms()}
    if r.get('myapp') == '1':
        data['pkgs'] = [app_json(g) for g in S['games'].values() if not sent or g['pkg'] in sent]
    if r.get('hotapp') == '1':
        data['hotpkgs'] = [app_json(g) for g in S['games'].values() if g['hot']]
    if r.get('cf') == '1':
        data.update(S['start']['settings'])
    return data

@module('app_single')
def app_single(r):
    g = find_game(r, required=False)
    return {'pkgs': [app_json(g)] if g and (r.get('hot_only') != '1' or g['hot']) else [], 'ts_server': now_ms()}

def lovers_of(g):  # the users who loved game g
    return S['loves'].get(g['appid'], [])

@module('app_detail')
def app_detail(r):  # model/AppDetail.parse
    g = find_game(r)
    lovers = lovers_of(g)
    return {'appid': g['appid'], 'intro': g['desc'], 'loves': len(lovers), 'atten_users_count': len(lovers),
            'install': g['install'], 'downloads': g['downloads'], 'star': g['star'],
            'share': {'title': g['name'], 'content': g['desc'], 'url': '{base}web/recommend?appid=' + g['appid'],
                      'redirect': g['download_url']},
            'atten_users': [friend_json(S['users'][uid], r.user) for uid in lovers[:10]]}

@module('app_activity')
def app_activity(r):  # model/MenuItem keys
    return find_game(r)['activities']

@module('love_app')
def love_app(r):
    me, g = r.need_user(), find_game(r)
    lovers = S['loves'].setdefault(g['appid'], [])
    if me['id'] not in lovers:
        lovers.append(me['id'])
    return {'loves': len(lovers)}

@module('app_users')
def app_users(r):
    return {'atten_users': [friend_json(S['users'][uid], r.user) for uid in r.page(lovers_of(find_game(r)))]}

@module('app_users_morror')
def app_users_morror(r):  # the other players of a game, and me first when I am one
    me, lovers = r.user, lovers_of(find_game(r))
    data = {'users_morror': [friend_json(S['users'][uid], me) for uid in r.page([u for u in lovers if not me or u != me['id']])]}
    if me and me['id'] in lovers:
        data['my_morror'] = friend_json(me, me)
    return data

def by_loves(games):
    return sorted(games, key=lambda g: -len(lovers_of(g)))

@module('game_search')
def game_search(r):
    kw = r.get('kw').strip().lower()
    return r.page([app_json(g) for g in S['games'].values() if kw and kw in (g['name'] + ' ' + g['pkg']).lower()])

@module('game_search_kw')
def game_search_kw(r):
    return {'kw': [g['name'] for g in by_loves(S['games'].values())]}

@module('game_recommend')
def game_recommend(r):  # the most loved games first; type "hot": the hot ones only
    return r.page([app_json(g) for g in by_loves(S['games'].values()) if r.get('type') != 'hot' or g['hot']])

def gift_json(x):  # model/PostInfo.fromJson
    return {'id': x['id'], 'logo': S['games'][x['appid']]['logo'], 'url': '{base}api?m=gift&act=1&gift_id=' + x['id'],
            'subject': x['subject'], 'draw_desc': x['draw_desc'], 'draw_flag': x['draw_flag'], 'content': x['content']}

@module('gifts')
def gifts(r):
    gifts = S['start']['gifts']
    if r.get('act') == '4':  # gifts of the games I play (loved, or installed on this device), then the others
        me = r.user
        playing = {a for a, lovers in S['loves'].items() if me and me['id'] in lovers}
        playing |= {g['appid'] for g in S['games'].values() if g['pkg'] in device(r)['pkgs']}
        labels = S['start']['gift_labels']
        return {'playing_label': labels['playing_label'], 'hot_label': labels['hot_label'],
                'gift': [gift_json(x) for x in r.page([x for x in gifts if x['appid'] in playing])],
                'hot': [gift_json(x) for x in r.page([x for x in gifts if x['appid'] not in playing])]}
    game = find_game(r, required=False)
    return {'gift': [gift_json(x) for x in r.page([x for x in gifts if not game or x['appid'] == game['appid']])]}

@module('gift_news')
def gift_news(r):  # model/NewsItem.fromJson
    return {'news_label': S['start']['gift_labels']['news_label'],
            'news': [{'id': n['id'], 'title': n['title'], 'url': '{base}web/news?id=' + n['id']} for n in r.page(S['start']['news'])]}

@module('room_qa')
def room_qa(r):  # a game room's question: a right answer scores once
    me = r.need_user()
    q = next((q for q in S['start']['questions'] if q['qid'] == r.get('qid') and q['appid'] == r.get('appid')), None)
    if not q or r.get('answerid') not in q['answers']:
        fail('NOT_FOUND', 'No such question or answer')
    right = r.get('answerid') == q['right']
    if (me['id'], q['qid']) in S['answers']:
        msg = 'You answered this question already'
    else:
        S['answers'][(me['id'], q['qid'])] = r.get('answerid')
        me['score'] += q['score'] if right else 0
        msg = 'Right! +%d points' % q['score'] if right else 'Wrong answer'
    return {'right': '1' if right else '0', 'score': str(me['score']), 'msg': msg}

@module('chat')
def chat(r):  # the chat room of a game (chattype 1), a guild (2) or a friend (3); online 1/0 enters/leaves it
    kind = r.get('chattype')
    if kind == '1':
        g = find_game(r)
        room = {'jid': room_jid(g['appid']), 'name': g['name']}
    elif kind == '2':
        me, g = r.need_user(), group_of(r)
        need_member(g, me)
        room = {'jid': group_json(g)['jid'], 'name': g['name']}
    elif kind == '3':
        me, f = r.need_user(), user_of(r.get('fid'))
        if f['id'] not in S['friends'][me['id']]:
            fail('NOT_FRIEND', '%s is not your friend' % f['nickname'])
        room = {'jid': user_jid(f['id']), 'name': f['nickname']}
    else:
        fail('BAD_PARAM', 'Unknown chat')
    who = r.user['id'] if r.user else r.get('uuid')
    present = S['online'].setdefault(room['jid'], set())
    if r.get('online') == '1':
        present.add(who)
    elif r.get('online') == '0':
        present.discard(who)
    return dict(room, chattype=kind, online=len(present))

@module('remind')
def remind(r):  # model utils/NotifierItem keys: friend requests (friend) and guild invitations (group)
    me = r.need_user()
    friend = [{'fid': uid, 'account': me['id'], 'title': 'Friend request',
               'content': '%s wants to be your friend' % S['users'][uid]['nickname']} for uid in S['requests'][me['id']]]
    group = [{'gid': g['gid'], 'account': me['id'], 'title': 'Guild invitation', 'content': 'Join the guild %s' % g['name']}
             for g in S['groups'].values() if me['id'] in g['invited']]
    return {'msgcnt': {'room': [], 'group': group, 'friend': friend}}

# ---- score: check-ins, daily sign, sharing ----

@module('checkin')
def checkin(r):  # the app's heartbeat
    c = S['checkins'].setdefault(r.get('uuid'), {'count': 0})
    c.update(count=c['count'] + 1, time=stamp(), uid=r.user['id'] if r.user else '')
    return {'count': c['count'], 'ts_server': now_ms()}

@module('dailysign')
def dailysign(r):  # once a day: +5 points, days counts the days in a row
    me, today = r.need_user(), datetime.date.today()
    last, days = S['signs'].get(me['id'], (None, 0))
    if last == today:
        return {'sign': 0, 'days': days, 'score': str(me['score']), 'msg': 'You signed in today already'}
    days = days + 1 if last == today - datetime.timedelta(days=1) else 1
    S['signs'][me['id']] = (today, days)
    me['score'] += 5
    return {'sign': 1, 'days': days, 'score': str(me['score']), 'msg': 'Signed in: +5 points'}

@module('share_3rd')
def share_3rd(r):  # model/ScoreTips keys under user
    me = r.need_user()
    me['score'] += 2
    return {'user': {'score': str(me['score']), 'tips': 'Shared on %s: +2 points' % (r.get('ptype') or 'the web')}}

# ---- Changba fans board ----

FOLLOWS = 10  # the users one may follow (mark) on the board

def marks_of(r):
    """The user ids the client marked (fids); a signed-in user's marks are kept, which makes them a fan."""
    marks = [f for f in r.get('fids').split(',') if f in S['users']]
    if r.user:
        r.user['marks'] = marks
    return marks

def board(r, users, marks):
    me = r.user
    rank = next((i + 1 for i, u in enumerate(users) if u is me), 0)
    message = {'board_title': 'Changba fans board', 'rank_desc': 'You are No. %d' % rank if rank else '',
               'is_bring_board': int(bool(me and me['bring_time'])), 'last_bring_time': stamp(me['bring_time']) if me and me['bring_time'] else '',
               'refresh_time': r.get('refresh_time') or stamp(), 'server_now_time': stamp(), 'if_follow': int(bool(marks)),
               'less_follow': max(0, FOLLOWS - len(marks)), 'no_follow_word': 'Follow someone on the board to be followed back'}
    return {'message': message, 'users': [board_json(u, me, marks) for u in r.page(users)]}

@module('changba_morror')
def changba_morror(r):  # users who brought themselves to the top, latest first, as of refresh_time
    try:
        until = time.mktime(time.strptime(r.get('refresh_time'), '%Y-%m-%d %H:%M:%S')) if r.get('refresh_time') else time.time()
    except ValueError:
        fail('BAD_PARAM', 'Bad refresh_time')
    users = [u for u in S['users'].values() if 0 < u['bring_time'] <= until]
    return board(r, sorted(users, key=lambda u: -u['bring_time']), marks_of(r))

@module('changba_fans')
def changba_fans(r):  # type 1: my fans (users who marked me); otherwise the users I marked
    me, marks = r.need_user(), marks_of(r)
    users = [u for u in S['users'].values() if me['id'] in u['marks']] if r.get('type') == '1' else [S['users'][f] for f in marks]
    return board(r, users, marks)

@module('changba_morror_top')
def changba_morror_top(r):  # brings me to the top of the board: first 1 the first time (begging fans), 0 again
    me = r.need_user()
    if 'changba' not in me['third']:
        fail('NOT_BOUND', 'Bind your Changba account first')
    me['bring_time'] = time.time()
    return {'is_bring_board': 1}

@module('changba_link')
def changba_link(r):
    return {'changba_link': S['start']['changba_link']}

# ---- jokes (jiajia) ----

def in_category(items, r):
    return [x for x in items if not r.get('category') or x['category'] == r.get('category')]

@module('jj_duan')
def jj_duan(r):
    return {'tips': S['start']['jiajia_tips']['duan'],
            'duan': [{'id': x['id'], 'content': x['content']} for x in r.page(in_category(S['start']['jokes'], r))]}

@module('jj_voice')
def jj_voice(r):
    return {'tips': S['start']['jiajia_tips']['voice'],
            'emoji': [{'id': x['id'], 'title': x['title'], 'url': file_url('jj-' + x['id']), 'duration': x['duration']}
                      for x in r.page(in_category(S['start']['voice_jokes'], r))]}

@module('jj_emoji')
def jj_emoji(r):
    return {'tips': S['start']['jiajia_tips']['emoji'],
            'emoji': [{'id': x['id'], 'type_id': x['category'], 'thumb': '{base}icons/emoji-%s-s.png' % x['id'],
                       'url': '{base}icons/emoji-%s.png' % x['id'], 'prov_name': x['prov_name']}
                      for x in r.page(in_category(S['start']['emoji'], r))]}

@module('jj_st')
def jj_st(r):  # counts a use of a joke (jj_m names its module)
    items = {'jj_duan': 'jokes', 'jj_voice': 'voice_jokes', 'jj_emoji': 'emoji'}.get(r.get('jj_m'))
    known = bool(items) and any(x['id'] == r.get('jj_id') for x in S['start'][items])
    if known:
        key = r.get('jj_m') + ':' + r.get('jj_id')
        S['jj_stats'][key] = S['jj_stats'].get(key, 0) + 1
    return {'jj_st': known}

# ---- device and app settings ----

@module('device_token')
def device_token(r):  # act 1 registers this device's push token, act 2 drops it
    dev = device(r)
    if r.get('act') == '1':
        if not r.get('device_token'):
            fail('BAD_PARAM', 'No device token')
        dev.update(push_token=r.get('device_token'), uid=r.user['id'] if r.user else '')
    elif r.get('act') == '2':
        dev.pop('push_token', None)
    else:
        fail('BAD_ACT', 'Unknown act')
    return {}

@module('location')
def location(r):
    device(r)['location'] = {k: r.get(k) for k in ('lat', 'lon', 'radius', 'province', 'city', 'district', 'address', 'ctime')}
    return {}

@module('bp')
def bp(r):  # the device's build properties
    device(r)['bp'] = r.get('bp')
    return {}

@module('advice')
def advice(r):
    if not r.get('content').strip():
        fail('BAD_PARAM', 'Write your advice first')
    S['advice'].append({'uuid': r.get('uuid'), 'uid': r.user['id'] if r.user else '', 'content': r.get('content')})
    return {}

@module('common_types')
def common_types(r):
    return {'types': S['start']['common_types']}

@module('g_common_md5')
def g_common_md5(r):  # changes when common_types does
    return {'g_common_md5': hashlib.md5(json.dumps(S['start']['common_types'], sort_keys=True).encode()).hexdigest()}

@module('home')
def home(r):  # model/AdsConfig.parseJson
    return {'home': S['start']['home']}

@module('release_info')
def release_info(r):  # model/ReleaseInfo.parseJson
    info = dict(S['start']['release_info'])
    # an installed version below the oldest one still supported must update
    info['force'] = int(int(r.get('version') or 0) < info.pop('min_version_code'))
    return {'release_info': info}

# ---- pages ----

def page_html(title, lines):
    body = ''.join('<p>%s</p>' % html.escape(str(x)) for x in lines)
    return '<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (
        html.escape(title), html.escape(title), body)

def web_page(page, r):
    """{base}web/<page>: titled with the page name, showing its game and the parameters it was given."""
    text = S['start']['pages'].get(page)
    if text is None:
        return None
    game = find_game(r, required=False)
    lines = [text] + ([game['name']] if game else []) + [n['title'] for n in S['start']['news'] if n['id'] == r.get('id')]
    return page_html(page, lines + ['%s = %s' % kv for kv in sorted(r.p.items()) if kv[0] != 'token'])

def gift_page(r):  # m=gift&act=1&gift_id=: the gift's page, shown in a web view
    x = next((x for x in S['start']['gifts'] if x['id'] == r.get('gift_id')), None)
    if not x:
        return None
    return page_html(x['subject'], [S['games'][x['appid']]['name'], x['content'], x['draw_desc']])

def icon_png(name, size=48):
    """A square of one colour, picked from the name."""
    red, green, blue = hashlib.md5(name.encode()).digest()[:3]
    raw = zlib.compress((b'\0' + bytes((red, green, blue)) * size) * size)
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + chunk(b'IDAT', raw) + chunk(b'IEND', b'')

# ---- HTTP ----

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, status, body, ctype):
        if isinstance(body, str):
            body = body.replace('{base}', 'http://%s/' % self.headers.get('Host', 'localhost')).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def read_params(self):
        url = urlsplit(self.path)
        params, files = dict(parse_qsl(url.query, keep_blank_values=True)), {}
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        ctype = self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/form-data'):
            msg = BytesParser(policy=policy.HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.iter_parts():
                name, data = part.get_param('name', header='content-disposition'), part.get_payload(decode=True) or b''
                if part.get_filename() is not None:
                    files[name] = (part.get_filename(), data, part.get_content_type())
                else:
                    params[name] = data.decode(part.get_content_charset() or 'utf-8', 'replace')
        elif body:
            params.update(parse_qsl(body.decode('utf-8', 'replace'), keep_blank_values=True))
        return unquote(url.path), Req(params, files)

    def handle_any(self):
        try:
            with LOCK:
                self.answer(*self.read_params())
        except Exception:
            traceback.print_exc()
            self.send(500, 'Internal error', 'text/plain; charset=utf-8')

    def answer(self, path, r):
        json_type, html_type = 'application/json; charset=utf-8', 'text/html; charset=utf-8'
        if path == '/reset' and self.command == 'POST':
            reset()
            return self.send(200, '{"result":"1","data":{}}', json_type)
        if path == '/api' and r.get('m') == 'gift':  # a gift's page, as PostInfo.url names it
            page = gift_page(r)
            return self.send(200 if page else 404, page or page_html('404', ['No such gift']), html_type)
        if path == '/api':
            try:
                handler = MODULES.get(r.get('m')) or fail('UNKNOWN_MODULE', 'Unknown module ' + r.get('m'))
                out = {'result': '1', 'data': handler(r)}
            except ApiError as e:
                out = {'result': '0', 'data': {'error': {'code': e.code, 'msg': e.msg}}}
            return self.send(200, json.dumps(out, ensure_ascii=False), json_type)
        m = re.fullmatch(r'/files/([^/]+)/(.+)', path)
        if m and m.group(1) in S['files'] and S['files'][m.group(1)][0] == m.group(2):
            name, data, ctype = S['files'][m.group(1)]
            return self.send(200, data, ctype if ctype != 'application/octet-stream' else mimetypes.guess_type(name)[0] or ctype)
        m = re.fullmatch(r'/icons/([\w.-]+)\.png', path)
        if m:
            return self.send(200, icon_png(m.group(1)), 'image/png')
        m = re.fullmatch(r'/web/(\w+)', path)
        page = web_page(m.group(1), r) if m else None
        self.send(200 if page else 404, page or page_html('404', [path]), html_type)

    do_GET = do_POST = handle_any

if __name__ == '__main__':
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=18808)
    port = parser.parse_args().port
    reset()
    print('API server stand-in on http://localhost:%d/' % port, flush=True)
    ThreadingHTTPServer(('', port), Handler).serve_forever()
